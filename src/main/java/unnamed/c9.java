package unnamed;

import kotlin.Unit;

/**
 * The settings tab's rows that open one of its pages (SettingsLambda kinds 4 and 5, ContentLambda
 * kind 4): on click the page's name goes into the tab's shared page state, kind 13
 * "connection_check" (compare plain VPN and whitelist response), 14 "announcement_center" (the
 * announcements), 15 "privacy" (policy, data used, account deletion). The screen shows the page
 * that the state names, and clears it (null) to go back.
 */
public final class c9 implements fd0 {
    public static final String CONNECTION_CHECK = "connection_check";
    public static final String ANNOUNCEMENT_CENTER = "announcement_center";
    public static final String PRIVACY = "privacy";

    public final c51 page;
    public final int kind;

    public c9(c51 page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 13:
                this.page.setValue(CONNECTION_CHECK);
                return Unit.INSTANCE;
            case 14:
                this.page.setValue(ANNOUNCEMENT_CENTER);
                return Unit.INSTANCE;
            case 15:
                this.page.setValue(PRIVACY);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("c9 kind " + this.kind);
        }
    }
}
