/*
 * Forwards its captured flag, texts and callbacks to VpnScreensKt.ActionCard, together with the
 * first invoke argument cast to ne0, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class VpnStatusScreen implements Function2 {
    public final boolean isConnected;
    public final Callback onConnect;
    public final Callback onDisconnect;
    public final String title;
    public final String subtitle;
    public final String detail;
    public final String actionLabel;
    public final String hint;
    public final Callback onAction;
    public final String badge;
    public final int width;
    public final int height;

    public VpnStatusScreen(boolean isConnected, Callback onConnect, Callback onDisconnect, String title, String subtitle, String detail, String actionLabel, String hint, Callback onAction, String badge, int width, int height) {
        this.isConnected = isConnected;
        this.onConnect = onConnect;
        this.onDisconnect = onDisconnect;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.actionLabel = actionLabel;
        this.hint = hint;
        this.onAction = onAction;
        this.badge = badge;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ne0 composer = (ne0) o;
        ((Integer) o1).getClass();
        // width has its lowest bit set before updateChangedFlags, so 6 becomes 7. height is passed
        // unchanged as ActionCard's last argument, after the changed value.
        int changed = ComposableLambdas.updateChangedFlags(this.width | 1);
        VpnScreensKt.ActionCard(isConnected, onConnect, onDisconnect, title, this.subtitle, detail, actionLabel, hint, onAction, badge, composer, changed, height);
        return Unit.INSTANCE;
    }
}
