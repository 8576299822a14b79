package unnamed;

/** Compose's TypefaceResult.Immutable: the typeface (e). */
public class pe2 {
    public final Object e;

    public pe2(Object e) {
        this.e = e;
    }
}
