/*
 * Holds every OnboardingCard argument, plus the changed and defaults bits, so the card can be
 * composed again from this object alone. h ignores the flags it receives and forwards all stored
 * values with the composer.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart block of VpnScreensKt.OnboardingCard: composes it again with the captured arguments and defaults.
 */
public final class OnboardingCardRestart implements ud0 {
    public final boolean loading;
    public final fd0 onPrimary;
    public final fd0 onSecondary;
    public final String title;
    public final String actionLabel;
    public final String subtitle;
    public final String actionDescription;
    public final String note;
    public final fd0 onLink;
    public final String linkLabel;
    public final int changed;
    public final int defaults;

    public OnboardingCardRestart(boolean loading, fd0 onPrimary, fd0 onSecondary, String title, String actionLabel, String subtitle,
            String actionDescription, String note, fd0 onLink, String linkLabel, int changed, int defaults) {
        this.loading = loading;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.title = title;
        this.actionLabel = actionLabel;
        this.subtitle = subtitle;
        this.actionDescription = actionDescription;
        this.note = note;
        this.onLink = onLink;
        this.linkLabel = linkLabel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // changed | 1 sets the low bit before yn2.G is applied. The argument order must match
        // OnboardingCard's parameter list, because neighbouring parameters share types (fd0,
        // String) and a swap would still compile.
        VpnScreensKt.OnboardingCard(this.loading, this.onPrimary, this.onSecondary, this.title, this.actionLabel, this.subtitle,
                this.actionDescription, this.note, this.onLink, this.linkLabel, (ne0) composer, yn2.G(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
