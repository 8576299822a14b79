package unnamed;

/** Compose's CornerRadius shrink by a stroke. */
public final class RadiusMath {
    private RadiusMath() {
    }

    public static long shrink(float value, long radius) {
        return 0L;
    }
}
