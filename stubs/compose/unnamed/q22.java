package unnamed;

/** Compose's SpanStyle under its shortened name: font weight (c), style (d), synthesis (e), family (f). */
public final class q22 {
    public nc0 c;
    public lc0 d;
    public mc0 e;
    public h62 f;

    public q22() {
    }

    /** SpanStyle's constructor with its default mask (ClipboardPasteAction). */
    public q22(long color, long fontSize, nc0 fontWeight, lc0 fontStyle, mc0 fontSynthesis, h62 fontFamily, String fontFeatureSettings, long letterSpacing, sk baselineShift, ha2 textGeometricTransform, Object localeList, long background, n82 textDecoration, c02 shadow, int mask) {
    }

    /** hasSameNonLayoutAttributes (LayoutSpec). */
    public boolean b(q22 other) {
        return false;
    }
}
