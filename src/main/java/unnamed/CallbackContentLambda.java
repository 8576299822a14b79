package unnamed;

import kotlin.Unit;

/**
 * Content blocks that hold one callback, chosen by kind: 0 is AndroidScreen's content, the
 * "Android" device line with a continue button that passes the device name to the callback.
 */
public final class CallbackContentLambda implements ud0 {
    public final int kind;
    public final qd0 callback;

    public CallbackContentLambda(int kind, qd0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        if (c.O(f & 1, (f & 3) != 2)) {
            VpnUi.text("Android", VpnScreensKt.inputTextColor(c), 22, true, c);
            VpnUi.space(24.0F, c);
            final qd0 onAction = this.callback;
            VpnScreensKt.PrimaryButton("\u041f\u0420\u041e\u0414\u041e\u041b\u0416\u0418\u0422\u042c", true, new fd0() {
                @Override
                public Object a() {
                    onAction.i("Android");
                    return Unit.INSTANCE;
                }
            }, c, 6, 0);
        } else {
            c.R();
        }
        return Unit.INSTANCE;
    }
}
