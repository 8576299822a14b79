package unnamed;

/** Compose's AndroidPath under a shortened name: b(path, roundRect) adds a rounded rectangle. */
public final class n7 {
    public static void b(n7 path, nt1 roundRect) {
    }
}
