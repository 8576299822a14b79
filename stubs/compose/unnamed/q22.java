package unnamed;

/** Compose's SpanStyle under its shortened name: font weight (c), style (d), synthesis (e), family (f). */
public final class q22 {
    public nc0 c;
    public lc0 d;
    public mc0 e;
    public h62 f;
}
