package unnamed;

import android.view.Gravity;
import kotlin.Unit;

/**
 * VpnScreensKt.GuardianScreen's two blocks. Made with (iconRes, content) it is the surface's
 * content: a centred column with the guardian picture (iconRes) above the screen's content. Made
 * with (iconRes, content, changed) it is the restart block that composes GuardianScreen again.
 */
public final class GuardianScreenLambda implements ud0 {
    public final int iconRes;
    public final ut content;
    public final int changed;
    public final boolean restart;

    public GuardianScreenLambda(int iconRes, ut content) {
        this.iconRes = iconRes;
        this.content = content;
        this.changed = 0;
        this.restart = false;
    }

    public GuardianScreenLambda(int iconRes, ut content, int changed) {
        this.iconRes = iconRes;
        this.content = content;
        this.changed = changed;
        this.restart = true;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        if (this.restart) {
            VpnScreensKt.GuardianScreen(this.iconRes, this.content, c, yn2.G(this.changed | 1));
            return Unit.INSTANCE;
        }
        if (c.O(f & 1, (f & 3) != 2)) {
            VpnUi.beginColumn(PaddingTokens.padding(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), 24.0F, 32.0F, 24.0F, 24.0F, 0),
                    Gravity.CENTER_HORIZONTAL, c);
            if (this.iconRes != 0) {
                z42.e(g11.E(this.iconRes, c, 0), null, g12.f(r21.a, 160.0F), null, null, 0.0F, c, 440, 120);
            }
            VpnUi.space(16.0F, c);
            this.content.h(c, 0);
            VpnUi.end(c);
        } else {
            c.R();
        }
        return Unit.INSTANCE;
    }
}
