package unnamed;

/** Stand-in for Compose's Alignment and Arrangement: the Android gravity they stand for. */
public class LayoutAlignment implements AnchorSlice {
    public final int gravity;

    LayoutAlignment(int gravity) {
        this.gravity = gravity;
    }
}
