package unnamed;

/** Compose's DrawContext under a shortened name: d() is its size; T is DrawScope.drawImage with its default mask. */
public abstract class j60 {
    public abstract long d();

    public static void T(DrawScope drawScope, ImageAsset image, long srcSize, long dstSize, float alpha, ColorFilter colorFilter, int filterQuality, int mask) {
    }
}
