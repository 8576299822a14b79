package unnamed;

/** Compose's FontFamilyResolverImpl under its shortened name: the platform resolver (e) and the last TypefaceResult kept (j). */
public class m7 {
    public Object e;
    public km2 j;
}
