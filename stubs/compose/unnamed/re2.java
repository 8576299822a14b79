package unnamed;

/**
 * Compose material3's Typography under its shortened name, with the fields that callers read: f
 * headlineSmall, j bodyLarge, k bodyMedium, l bodySmall, n labelMedium. The constructor takes the
 * nine styles the compiled code passes (headlineSmall, titleLarge, titleMedium, titleSmall,
 * bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall) and a mask whose set bits take the
 * Material 3 baseline style instead (0x20 headlineSmall ... 0x4000 labelSmall, as in Typography).
 * The baseline styles are the M3 type scale (size/line height in sp, weight, tracking). TypeScale
 * is the same Typography with the long names; the composition local te2.a holds one.
 */
public class re2 {
    static final TextStyleSpec DISPLAY_LARGE = style(57, 64, 400, -0.25F);
    static final TextStyleSpec DISPLAY_MEDIUM = style(45, 52, 400, 0F);
    static final TextStyleSpec DISPLAY_SMALL = style(36, 44, 400, 0F);
    static final TextStyleSpec HEADLINE_LARGE = style(32, 40, 400, 0F);
    static final TextStyleSpec HEADLINE_MEDIUM = style(28, 36, 400, 0F);
    static final TextStyleSpec HEADLINE_SMALL = style(24, 32, 400, 0F);
    static final TextStyleSpec TITLE_LARGE = style(22, 28, 400, 0F);
    static final TextStyleSpec TITLE_MEDIUM = style(16, 24, 500, 0.15F);
    static final TextStyleSpec TITLE_SMALL = style(14, 20, 500, 0.1F);
    static final TextStyleSpec BODY_LARGE = style(16, 24, 400, 0.5F);
    static final TextStyleSpec BODY_MEDIUM = style(14, 20, 400, 0.25F);
    static final TextStyleSpec BODY_SMALL = style(12, 16, 400, 0.4F);
    static final TextStyleSpec LABEL_LARGE = style(14, 20, 500, 0.1F);
    static final TextStyleSpec LABEL_MEDIUM = style(12, 16, 500, 0.5F);
    static final TextStyleSpec LABEL_SMALL = style(11, 16, 500, 0.5F);

    public final gb2 f;
    public final gb2 j;
    public final gb2 k;
    public final gb2 l;
    public final gb2 n;

    public re2(gb2 headlineSmall, gb2 titleLarge, gb2 titleMedium, gb2 titleSmall, gb2 bodyMedium, gb2 bodySmall,
            gb2 labelLarge, gb2 labelMedium, gb2 labelSmall, int defaults) {
        this.f = (defaults & 0x20) != 0 ? HEADLINE_SMALL : headlineSmall;
        this.j = BODY_LARGE;
        this.k = (defaults & 0x400) != 0 ? BODY_MEDIUM : bodyMedium;
        this.l = (defaults & 0x800) != 0 ? BODY_SMALL : bodySmall;
        this.n = (defaults & 0x2000) != 0 ? LABEL_MEDIUM : labelMedium;
    }

    private static TextStyleSpec style(int size, int lineHeight, int weight, float tracking) {
        return new TextStyleSpec(0L, TextUnits.sp(size), new nc0(weight), TextUnits.sp(tracking), TextUnits.sp(lineHeight));
    }
}
