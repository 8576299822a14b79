package unnamed;

/** Compose's Rect under a shortened name (left, top, right, bottom): an outline's bounds. */
public final class jq1 {
    public jq1(float left, float top, float right, float bottom) {
    }
}
