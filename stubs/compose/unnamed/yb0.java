package unnamed;

import android.graphics.Typeface;

/**
 * Compose's FontFamily.Resolver implementation under a shortened name: b resolves a family, weight
 * (nc0), style (1 italic) and synthesis to a typeface. The stand-in knows only the platform
 * default family, so it answers the default typeface at that weight and style, as a TypefaceResult
 * (pe2) as Compose does.
 */
public final class yb0 {
    public pe2 b(Object fontFamily, nc0 weight, int style, int synthesis) {
        int w = weight == null ? 400 : weight.weight;
        return new pe2(Typeface.create(Typeface.DEFAULT, w, style == 1));
    }
}
