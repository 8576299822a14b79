package unnamed;

/** The olcRTC runtime's state as RuntimeLock holds it: Stopped, or Ready once the engine reports itself ready. */
public enum RuntimeState {
    Stopped,
    Ready
}
