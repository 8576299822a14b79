package unnamed;

/** Compose's FontStyle as a boxed value: the style (a). */
public final class lc0 {
    public final int a;

    public lc0(int a) {
        this.a = a;
    }
}
