package unnamed;

/**
 * What asked for an olcRTC reconnect: a failed health check (the default), a change of the
 * underlying network, or the loss of every underlay.
 */
public enum ConnectivityEvent {
    Health, NetworkChange, UnderlayGap
}
