package unnamed;

import mobile.Mobile;

/**
 * The olcRTC native runtime as its users share it. state is Ready only once the engine reports
 * itself ready; the engine binding has no call that reports it, so it stays Stopped and every
 * wait that asks for it keeps its own deadline (computeRetryDelay).
 * <p>
 * release ends a bootstrap's use of the engine: it stops the engine and waits at most timeoutMs
 * for the stop to return, on a thread of its own, so that a hanging native stop can't hold the
 * caller.
 */
public final class RuntimeLock {
    public static final RuntimeLock INSTANCE = new RuntimeLock();
    public volatile RuntimeState state = RuntimeState.Stopped;

    private RuntimeLock() {
    }

    public static void release(long timeoutMs) {
        Thread stopper = new Thread(() -> {
            try {
                Mobile.stop();
            } catch (Throwable ignored) {
                // A failing stop leaves nothing else to undo.
            }
        }, "MyCoopOlcrtcRelease");
        stopper.setDaemon(true);
        stopper.start();
        try {
            stopper.join(timeoutMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        INSTANCE.state = RuntimeState.Stopped;
    }
}
