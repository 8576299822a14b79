package unnamed;

/**
 * Thrown (one shared instance, without a stack trace) when the native olcRTC engine's previous
 * teardown has not finished in time, so a new start can't begin; the start fails with
 * olcrtc_native_teardown_pending.
 */
public final class NativeTeardown extends IllegalStateException {
    public static final NativeTeardown INSTANCE = new NativeTeardown();

    private NativeTeardown() {
        super("olcrtc native teardown pending");
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
