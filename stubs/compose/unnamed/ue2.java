package unnamed;

/** Material 3's TypographyTokens under a shortened name: the baseline text styles Typography defaults to. */
public final class ue2 {
    public static TextStyle a;
    public static TextStyle b;
    public static TextStyle c;
    public static TextStyle d;
    public static TextStyle e;
    public static TextStyle f;
    public static TextStyle g;
    public static TextStyle h;
    public static TextStyle i;
    public static TextStyle j;
    public static TextStyle k;
    public static TextStyle l;
    public static TextStyle m;
    public static TextStyle n;
    public static TextStyle o;

    private ue2() {
    }
}
