package unnamed;

/** Compose's Path() factory under a shortened name: a() makes an empty path. */
public final class p7 {
    private p7() {
    }

    public static n7 a() {
        return null;
    }
}
