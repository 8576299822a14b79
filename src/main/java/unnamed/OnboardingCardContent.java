/*
 * Lays out the onboarding card top to bottom in one column with fixed gaps, using nine values
 * fixed at construction; h takes the composer and its flag bits and returns Unit. Which optional
 * pieces appear depends only on loading and on whether onLink, linkLabel and onSecondary are null.
 */
package unnamed;

import android.view.Gravity;
import kotlin.Unit;

/**
 * VpnScreensKt.OnboardingCard's surface content: brand header, title and subtitle, then a progress
 * ring while loading or the primary button (actionLabel, onPrimary), the note, the link button
 * (linkLabel, onLink) when both are given, and the "already have access" button (onSecondary)
 * when given.
 */
public final class OnboardingCardContent implements ud0 {
    /**
     * When true, the primary button is replaced by a 32-unit accent ring with actionLabel as a
     * bold caption, so onPrimary cannot be pressed while loading.
     */
    public final boolean loading;
    public final String actionLabel;
    public final fd0 onPrimary;
    public final String subtitle;
    public final String note;
    /**
     * Shown only together with linkLabel; if either one is null, the link button is left out.
     */
    public final fd0 onLink;
    public final String linkLabel;
    public final fd0 onSecondary;
    public final String title;

    public OnboardingCardContent(boolean loading, String actionLabel, fd0 onPrimary, String subtitle, String note, fd0 onLink,
            String linkLabel, fd0 onSecondary, String title) {
        this.loading = loading;
        this.actionLabel = actionLabel;
        this.onPrimary = onPrimary;
        this.subtitle = subtitle;
        this.note = note;
        this.onLink = onLink;
        this.linkLabel = linkLabel;
        this.onSecondary = onSecondary;
        this.title = title;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        // The low two bits of the flags feed O: flags 2 gives O(0, false) and flags 3 gives O(1,
        // true). When O returns false, only R runs and nothing is laid out.
        if (c.O(f & 1, (f & 3) != 2)) {
            // The column opened here must be closed by VpnUi.end at the bottom; every piece below
            // goes inside it in call order.
            VpnUi.beginColumn(PaddingTokens.padding(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), 24.0F, 32.0F, 24.0F, 24.0F, 0),
                    Gravity.START, c);
            VpnScreensKt.BrandHeader(c, 0);
            VpnUi.space(32.0F, c);
            VpnUi.text(this.title, VpnScreensKt.inputTextColor(c), 24, true, c);
            VpnUi.space(8.0F, c);
            VpnUi.text(this.subtitle, VpnScreensKt.inputSecondaryColor(c), 15, false, c);
            VpnUi.space(24.0F, c);
            if (this.loading) {
                // Each optional block is opened by W with its own key and closed by p(false); a
                // new block needs a distinct key and the closing call.
                c.W(-1525596001);
                xm1.a(g12.f(r21.a, 32.0F), VpnScreensKt.ColorBrandAccent, 3.0F, 0L, 0, 0.0F, c, 390, 58);
                VpnUi.space(8.0F, c);
                VpnUi.text(this.actionLabel, VpnScreensKt.ColorBrandAccent, 14, true, c);
                c.p(false);
            } else {
                c.W(-1525596002);
                VpnScreensKt.PrimaryButton(this.actionLabel, true, this.onPrimary, c, 0, 0);
                c.p(false);
            }
            VpnUi.space(16.0F, c);
            VpnUi.text(this.note, VpnScreensKt.inputSecondaryColor(c), 13, false, c);
            if (this.onLink != null && this.linkLabel != null) {
                c.W(-1525596003);
                VpnUi.space(8.0F, c);
                VpnUi.textButton(this.linkLabel, VpnScreensKt.ColorBrandAccent, null, this.onLink, c);
                c.p(false);
            }
            if (this.onSecondary != null) {
                c.W(-1525596004);
                VpnUi.space(8.0F, c);
                // This button carries the test tag onboarding_have_access and uses colorAccent
                // instead of ColorBrandAccent.
                VpnUi.textButton("\u0423 \u043c\u0435\u043d\u044f \u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f",
                        VpnScreensKt.colorAccent, "onboarding_have_access", this.onSecondary, c);
                c.p(false);
            }
            VpnUi.end(c);
        } else {
            c.R();
        }
        return Unit.INSTANCE;
    }
}
