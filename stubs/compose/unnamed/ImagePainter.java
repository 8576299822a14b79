package unnamed;

/** Stand-in for Compose's Painter from painterResource: the drawable resource to show. */
public final class ImagePainter implements qf1 {
    public final int resId;

    ImagePainter(int resId) {
        this.resId = resId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImagePainter && ((ImagePainter) other).resId == resId;
    }

    @Override
    public int hashCode() {
        return resId;
    }
}
