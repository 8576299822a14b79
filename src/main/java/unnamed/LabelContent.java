package unnamed;

import kotlin.Unit;

/**
 * The label inside a button (a RowScope content: receiver, composer, changed), chosen by kind: 1 is
 * the filled button's label (bold, in the dark colour on the accent container), 2 a text button's
 * label in its colour.
 */
public final class LabelContent implements vd0 {
    public final String label;
    public final int kind;
    public final long color;

    public LabelContent(String label, int kind) {
        this(label, kind, 0L);
    }

    public LabelContent(String label, int kind, long color) {
        this.label = label;
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Object f(Object scope, Object composer, Object changed) {
        ne0 c = (ne0) composer;
        int flags = ((Integer) changed).intValue();
        if (c.O(flags & 1, (flags & 17) != 16)) {
            if (this.kind == 2) {
                VpnUi.text(this.label, this.color != 0L ? this.color : VpnUi.colorAccentTeal, 15, false, c);
            } else {
                VpnUi.text(this.label, VpnScreensKt.ColorPrimaryDark, 15, true, c);
            }
        } else {
            c.R();
        }
        return Unit.INSTANCE;
    }
}
