package unnamed;

/** A library default holder: a is read by DefaultValueProvider kind 17. */
public final class h82 {
    public static pv a;
}
