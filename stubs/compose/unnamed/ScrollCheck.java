package unnamed;

/**
 * The derivedStateOf blocks of ScrollState's canScrollBackward (kind 0: the offset is above 0) and
 * canScrollForward (kind 1: the offset is below its maximum).
 */
public final class ScrollCheck implements fd0 {
    public final ScrollPosition position;
    public final int kind;

    public ScrollCheck(ScrollPosition position, int kind) {
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if (this.kind == 0) {
            return this.position.getValue() > 0;
        }
        return this.position.getValue() < this.position.getMaxValue();
    }
}
