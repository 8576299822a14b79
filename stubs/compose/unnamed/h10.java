package unnamed;

/** A library default holder: a is the value DefaultValueProvider kind 19 returns. */
public final class h10 {
    public static Object a;
}
