package unnamed;

/**
 * The state of the olcRTC transport as OlcrtcRuntime.status holds it: not started, starting,
 * ready (its SOCKS path carries traffic) or stopped.
 */
public enum TransportState {
    Idle,
    Starting,
    Ready,
    Stopped
}
