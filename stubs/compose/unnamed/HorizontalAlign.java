package unnamed;

/** Stand-in for Compose's Alignment.Horizontal. */
public final class HorizontalAlign extends LayoutAlignment {
    HorizontalAlign(int gravity) {
        super(gravity);
    }
}
