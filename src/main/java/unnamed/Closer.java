package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/**
 * kotlin.io.CloseableKt under a changed name: closeFinally, the closing step of use { }.
 */
public final class Closer {
    private Closer() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
