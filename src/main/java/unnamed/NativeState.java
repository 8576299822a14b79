package unnamed;

/**
 * The native olcRTC engine's lifecycle (NativeLifecycle) in a shared cell. The engine binding
 * reports no lifecycle, so it stays Idle unless set.
 */
public final class NativeState {
    public static final ValueHolder<NativeLifecycle> lifecycle = new ValueHolder<>(NativeLifecycle.Idle);

    private NativeState() {
    }
}
