/*
 * Holds a reuse policy, three callbacks bound to this helper with kinds 2, 0 and 1, and a layout
 * handle. The handle must be attached before requireSubcomposeLayout is called.
 */
package unnamed;

public final class SubcomposeLayoutHelper {
    public LayoutNodeHandle subcomposeLayout;
    public final SlotReusePolicy state;
    public final SubcomposeCallback precomposedSlots;
    public final SubcomposeCallback reusableSlots;
    public final SubcomposeCallback activeSlots;

    public SubcomposeLayoutHelper(SlotReusePolicy state) {
        this.state = state;
        this.precomposedSlots = new SubcomposeCallback(this, 2);
        this.reusableSlots = new SubcomposeCallback(this, 0);
        this.activeSlots = new SubcomposeCallback(this, 1);
    }

    public final LayoutNodeHandle requireSubcomposeLayout() {
        LayoutNodeHandle layout = this.subcomposeLayout;
        if (layout != null) {
            return layout;
        }
        // Reached only while subcomposeLayout is null. The null return follows the error report.
        Errors.illegalState("SubcomposeLayoutState is not attached to SubcomposeLayout");
        return null;
    }
}
