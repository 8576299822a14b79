package unnamed;

/** Compose's FontFamilyResolverImpl as a lambda reads it: resolve to a TypefaceResult (value). */
public interface TextApplier {
    Result resolve(FontParams request);

    /** Compose's TypefaceResult: value. */
    class Result {
        public Object value;
    }
}
