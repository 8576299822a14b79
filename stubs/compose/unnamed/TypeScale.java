/*
 * Unlike Compose's Typography, whose constructor takes each style as a parameter, this constructor
 * takes none. Every TypeScale is filled from the same constants, and each Emphasized field gets
 * the same object as its baseline twin.
 */
package unnamed;

/**
 * Compose material3's Typography under another name, with the long field names: the fifteen
 * Material 3 baseline styles and their Emphasized twins (the same objects, as in Typography). It is
 * a re2, so the one value of the typography local (te2.a, also ThemeKey.typography and
 * TypeScaleLocals.LOCAL_TYPE_SCALE) serves the callers of both names.
 */
public final class TypeScale extends re2 {
    public final TextStyleSpec displayLarge;
    public final TextStyleSpec displayMedium;
    public final TextStyleSpec displaySmall;
    public final TextStyleSpec headlineLarge;
    public final TextStyleSpec headlineMedium;
    public final TextStyleSpec headlineSmall;
    public final TextStyleSpec titleLarge;
    public final TextStyleSpec titleMedium;
    public final TextStyleSpec titleSmall;
    public final TextStyleSpec bodyLarge;
    public final TextStyleSpec bodyMedium;
    public final TextStyleSpec bodySmall;
    public final TextStyleSpec labelLarge;
    public final TextStyleSpec labelMedium;
    public final TextStyleSpec labelSmall;
    public final TextStyleSpec displayLargeEmphasized;
    public final TextStyleSpec displayMediumEmphasized;
    public final TextStyleSpec displaySmallEmphasized;
    public final TextStyleSpec headlineLargeEmphasized;
    public final TextStyleSpec headlineMediumEmphasized;
    public final TextStyleSpec headlineSmallEmphasized;
    public final TextStyleSpec titleLargeEmphasized;
    public final TextStyleSpec titleMediumEmphasized;
    public final TextStyleSpec titleSmallEmphasized;
    public final TextStyleSpec bodyLargeEmphasized;
    public final TextStyleSpec bodyMediumEmphasized;
    public final TextStyleSpec bodySmallEmphasized;
    public final TextStyleSpec labelLargeEmphasized;
    public final TextStyleSpec labelMediumEmphasized;
    public final TextStyleSpec labelSmallEmphasized;

    /** The Material 3 baseline typography. */
    public TypeScale() {
        super(null, null, null, null, null, null, null, null, null, 0x7fff);
        this.displayLarge = DISPLAY_LARGE;
        this.displayMedium = DISPLAY_MEDIUM;
        this.displaySmall = DISPLAY_SMALL;
        this.headlineLarge = HEADLINE_LARGE;
        this.headlineMedium = HEADLINE_MEDIUM;
        this.headlineSmall = HEADLINE_SMALL;
        this.titleLarge = TITLE_LARGE;
        this.titleMedium = TITLE_MEDIUM;
        this.titleSmall = TITLE_SMALL;
        this.bodyLarge = BODY_LARGE;
        this.bodyMedium = BODY_MEDIUM;
        this.bodySmall = BODY_SMALL;
        this.labelLarge = LABEL_LARGE;
        this.labelMedium = LABEL_MEDIUM;
        this.labelSmall = LABEL_SMALL;
        this.displayLargeEmphasized = DISPLAY_LARGE;
        this.displayMediumEmphasized = DISPLAY_MEDIUM;
        this.displaySmallEmphasized = DISPLAY_SMALL;
        this.headlineLargeEmphasized = HEADLINE_LARGE;
        this.headlineMediumEmphasized = HEADLINE_MEDIUM;
        this.headlineSmallEmphasized = HEADLINE_SMALL;
        this.titleLargeEmphasized = TITLE_LARGE;
        this.titleMediumEmphasized = TITLE_MEDIUM;
        this.titleSmallEmphasized = TITLE_SMALL;
        this.bodyLargeEmphasized = BODY_LARGE;
        this.bodyMediumEmphasized = BODY_MEDIUM;
        this.bodySmallEmphasized = BODY_SMALL;
        this.labelLargeEmphasized = LABEL_LARGE;
        this.labelMediumEmphasized = LABEL_MEDIUM;
        this.labelSmallEmphasized = LABEL_SMALL;
    }
}
