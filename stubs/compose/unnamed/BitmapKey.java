package unnamed;

/** Compose's ImageBitmapConfig as a boxed value. */
public final class BitmapKey {
    public final int value;

    public BitmapKey(int value) {
        this.value = value;
    }
}
