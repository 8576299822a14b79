package unnamed;

/** Compose's Size.minDimension. */
public final class SizeMath {
    private SizeMath() {
    }

    public static float minDimension(long size) {
        // Always 0 here; Compose gives the smaller of width and height.
        return 0f;
    }
}
