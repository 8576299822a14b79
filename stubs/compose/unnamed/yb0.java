package unnamed;

import android.graphics.Typeface;

/**
 * Compose's FontFamily.Resolver implementation under a shortened name: b resolves a family, weight
 * (nc0), style (1 italic) and synthesis to a typeface. The stand-in knows only the platform
 * default family, so it answers the default typeface at that weight and style. Compose answers a
 * TypefaceResult (pe2, not written yet); this answers the Typeface itself.
 */
public final class yb0 {
    public Object b(Object fontFamily, nc0 weight, int style, int synthesis) {
        int w = weight == null ? 400 : weight.weight;
        return Typeface.create(Typeface.DEFAULT, w, style == 1);
    }
}
