/*
 * Draws a confirmation step's two actions: an accented, enabled button tagged transfer_confirm
 * that runs onConfirm, an 8-unit gap, then a text button tagged transfer_cancel that runs
 * onCancel; when the composer check fails, neither is drawn.
 */
package unnamed;

import kotlin.Unit;

/**
 * The buttons of a confirmation step, chosen by kind: 1 is TransferStep's "move access"
 * (onConfirm) and "don't move" (onCancel).
 */
public final class ConfirmTransferContent implements ud0 {
    public final int kind;
    public final fd0 onConfirm;
    public final fd0 onCancel;

    public ConfirmTransferContent(int kind, fd0 onConfirm, fd0 onCancel) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        // The second argument is false only when the low two bits of flags are exactly 2; for
        // example, flags 2 pass (0, false) and flags 3 pass (1, true).
        if (c.O(f & 1, (f & 3) != 2)) {
            VpnUi.button("\u041f\u0435\u0440\u0435\u043d\u0435\u0441\u0442\u0438 \u0434\u043e\u0441\u0442\u0443\u043f", true, VpnScreensKt.ColorBrandAccent, "transfer_confirm", this.onConfirm, c);
            VpnUi.space(8.0F, c);
            VpnUi.textButton("\u041d\u0435 \u043f\u0435\u0440\u0435\u043d\u043e\u0441\u0438\u0442\u044c", 0L, "transfer_cancel", this.onCancel, c);
        } else {
            c.R();
        }
        return Unit.INSTANCE;
    }
}
