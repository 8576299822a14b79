/*
 * Static wrappers, each a single call, around Android framework APIs for text layout, line-break
 * configuration, package-manager flags and editor bounds.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class TextApiCompat {
    public static PackageManager.ApplicationInfoFlags defaultApplicationInfoFlags() {
        // A flags value of 0 requests no optional application information.
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int i,
            Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean z, TextUtils.TruncateAt truncateAt,
            int i2) {
        // Passes spacing multiplier 1.0 and extra spacing 0.0, so line spacing is unchanged, and
        // true for this constructor's final useFallbackLineSpacing parameter.
        return new BoringLayout(charSequence, textPaint, i, alignment, 1.0F, 0.0F, metrics, z, truncateAt, i2, true);
    }

    public static BoringLayout.Metrics isBoringMetrics(CharSequence charSequence, TextPaint textPaint,
            TextDirectionHeuristic textDirectionHeuristic) {
        // Passing null metrics lets isBoring allocate a new Metrics object; the result is null
        // when the text cannot use a BoringLayout.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
