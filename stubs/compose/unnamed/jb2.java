package unnamed;

/** Compose's TextUnit statics under a shortened name: c is TextUnit.Unspecified (a plain shell). */
public final class jb2 {
    public static long c;

    private jb2() {
    }
}
