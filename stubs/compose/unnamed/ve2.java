package unnamed;

/** A library default holder: a is the value DefaultValueProvider kind 18 returns. */
public final class ve2 {
    public static Object a;
}
