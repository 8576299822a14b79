package unnamed;

/** Compose's TextDecoration under a shortened name: its mask a; b None, c Underline, d LineThrough (plain shells). */
public final class n82 {
    public static n82 b;
    public static n82 c;
    public static n82 d;

    public final int a;

    public n82(int mask) {
        this.a = mask;
    }
}
