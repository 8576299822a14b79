package unnamed;

/** Stand-in for Compose's Alignment.Vertical: the vertical gravity it stands for. */
public final class VerticalAlignment extends LayoutAlignment {
    VerticalAlignment(int gravity) {
        super(gravity);
    }
}
