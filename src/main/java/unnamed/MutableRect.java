/*
 * A rectangle that can be clipped, shifted and tested in place. It starts at all zeros, which
 * isEmpty reports as empty.
 */
package unnamed;

public final class MutableRect {
    public float left = 0.0f;
    public float top = 0.0f;
    public float right = 0.0f;
    public float bottom = 0.0f;

    /**
     * Keeps only the overlap with the given bounds. For example, (0,0,10,10) intersected with
     * (5,5,20,20) becomes (5,5,10,10), while disjoint bounds leave left >= right or top >= bottom.
     */
    public final void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public final boolean isEmpty() {
        // Zero width or zero height counts as empty. The non-short-circuit | evaluates both
        // comparisons.
        return (this.left >= this.right) | (this.top >= this.bottom);
    }

    public final void translate(long offset) {
        // The offset packs x in the high 32 bits and y in the low 32 bits
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) (offset & 0xffffffffL));
        this.left += dx;
        this.top += dy;
        this.right += dx;
        this.bottom += dy;
    }

    @Override
    public final String toString() {
        return "MutableRect(" + JobUtils.formatDecimal(this.left) + ", " + JobUtils.formatDecimal(this.top) + ", " + JobUtils.formatDecimal(this.right) + ", " + JobUtils.formatDecimal(this.bottom) + ')';
    }
}
