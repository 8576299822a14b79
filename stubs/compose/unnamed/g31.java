package unnamed;

/** A library default holder: a is the value DefaultValueProvider kind 1 returns. */
public final class g31 {
    public static Object a;
}
