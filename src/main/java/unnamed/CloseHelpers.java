package unnamed;

import java.io.Closeable;

/**
 * kotlin.io.CloseableKt.closeFinally under a changed name (the end of `use`): closes the
 * resource; when the block failed with cause, a failure to close is added to it as suppressed.
 */
public final class CloseHelpers {
    private CloseHelpers() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                // Rethrown as it is, as Kotlin does: the caller's catch sees the IOException.
                throw CloseHelpers.<RuntimeException>sneakyThrow(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
