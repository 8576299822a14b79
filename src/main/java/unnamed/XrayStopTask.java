package unnamed;

/**
 * The body of thread MyCoopXrayNativeStop (kind 12): stops the Xray engine of a session manager
 * whose tunnel descriptor teardownXray has already closed.
 */
public final class XrayStopTask implements Runnable {
    public final int kind;
    public final VpnSessionManager manager;

    public XrayStopTask(int kind, VpnSessionManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (this.kind != 12) {
            throw new IllegalStateException("XrayStopTask kind " + this.kind);
        }
        try {
            this.manager.stopEngine();
        } catch (Throwable ignored) {
            // A failing native stop leaves nothing to undo.
        }
    }
}
