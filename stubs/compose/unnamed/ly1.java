package unnamed;

/** A library default holder: a is read by DefaultValueProvider kind 14. */
public final class ly1 {
    public static pv a;
}
