package unnamed;

/** A library default holder: a is the value DefaultValueProvider kind 2 returns. */
public final class y00 {
    public static Object a;
}
