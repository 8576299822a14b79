package unnamed;

/**
 * The native olcRTC runtime's start state (EngineStatus.STATE): Idle before any start and after a
 * start that never reached the engine, Ready once the engine was started (DelayUtils.release).
 * Starting marks a native start in progress; the starts are serialized under
 * ActivationLock.monitor, so nothing sets it at present and DelayUtils only waits it out.
 */
public enum EngineState {
    Idle, Starting, Ready
}
