package unnamed;

/** Compose's TypefaceSpan (a MetricAffectingSpan over a Typeface) under its shortened name. */
public final class ac0 {
    public ac0(int kind, Object typeface) {
    }
}
