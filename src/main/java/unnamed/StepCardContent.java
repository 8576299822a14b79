package unnamed;

import android.view.Gravity;
import kotlin.Unit;

/**
 * VpnScreensKt.StepCard's surface content: the brand header, the title (in the accent colour when
 * the step succeeded), the subtitle and the step's own content below, in a padded column.
 */
public final class StepCardContent implements ud0 {
    public final boolean success;
    public final String title;
    public final String subtitle;
    public final ut content;

    public StepCardContent(boolean success, String title, String subtitle, ut content) {
        this.success = success;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        if (c.O(f & 1, (f & 3) != 2)) {
            VpnUi.beginColumn(PaddingTokens.padding(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), 24.0F, 32.0F, 24.0F, 24.0F, 0),
                    Gravity.START, c);
            VpnScreensKt.BrandHeader(c, 0);
            VpnUi.space(24.0F, c);
            VpnUi.text(this.title, this.success ? VpnScreensKt.ColorBrandAccent : VpnScreensKt.inputTextColor(c), 24, true, c);
            VpnUi.space(8.0F, c);
            VpnUi.text(this.subtitle, VpnScreensKt.inputSecondaryColor(c), 15, false, c);
            VpnUi.space(24.0F, c);
            this.content.h(c, 0);
            VpnUi.end(c);
        } else {
            c.R();
        }
        return Unit.INSTANCE;
    }
}
