/*
 * Re-invokes g10.b with the stored int and long, passing the composer from obj and yn2.G of the
 * stored flags with bit 0 set. Both index branches make the same call, so index does not change
 * the outcome, and obj2 is unused.
 */
package unnamed;

import kotlin.Unit;

public final class ParameterizedContent implements ud0 {
    public final int $parameter;
    public final int $composer;
    public final long $this$ConfirmLink;
    public final int index;

    public ParameterizedContent(int i, int i2, int i3, long j) {
        this.index = i3;
        this.$this$ConfirmLink = j;
        this.$parameter = i;
        this.$composer = i2;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        Unit unit = ag2.a;
        int i = this.index;
        long j = this.$this$ConfirmLink;
        int i2 = this.$parameter;
        int i3 = this.$composer;
        ne0 composer = (ne0) obj;
        switch (i) {
            case 0:
                // Setting bit 0 turns a stored 4 into 5, while 5 stays 5.
                g10.b(i2, j, composer, yn2.G(i3 | 1));
                return unit;
            default:
                g10.b(i2, j, composer, yn2.G(i3 | 1));
                return unit;
        }
    }
}
