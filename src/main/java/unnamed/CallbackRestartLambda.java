/*
 * Restart block that calls WifiLoginRequiredScreen again with the stored callback, the composer
 * and the changed value with bit 0 set, passed through yn2.G.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart blocks of VpnScreensKt screens that take one callback, chosen by kind: 1 is WifiLoginRequiredScreen.
 */
public final class CallbackRestartLambda implements ud0 {
    public final int changed;
    public final int kind;
    public final fd0 callback;

    public CallbackRestartLambda(int changed, int kind, fd0 callback) {
        this.changed = changed;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // Kind 1 and every other value share one branch, so any kind draws
        // WifiLoginRequiredScreen.
        switch (this.kind) {
            case 1:
            default:
                VpnScreensKt.WifiLoginRequiredScreen(this.callback, (ne0) composer, yn2.G(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
