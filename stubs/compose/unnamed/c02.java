package unnamed;

/** Compose's Shadow under a shortened name (color, offset, blur radius). */
public final class c02 {
    public c02(long color, long offset, float blurRadius) {
    }
}
