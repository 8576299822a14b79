/*
 * Draws a whole ImageAsset scaled to the current draw area. The constructor packs the bitmap's
 * width into the high 32 bits and its height into the low 32 bits of one long and checks it. Then
 * e rounds the draw size into the same packed form before handing both to j60.T with the stored
 * alpha, colour filter and quality. a and b update alpha and colour filter between draws; equals
 * and hashCode ignore both.
 */
package unnamed;

public final class BitmapPainter extends Painter {
    public float alpha;
    public final int filterQuality;
    public final ImageAsset image;
    public ColorFilter colorFilter;
    // Source size after it was checked against the bitmap bounds
    public final long h;
    public final long srcSize;

    public BitmapPainter(ImageAsset imageAsset) {
        this.image = imageAsset;
        long width = (long) imageAsset.bitmap.getWidth();
        long height = (long) imageAsset.bitmap.getHeight();
        long mask = 4294967295L;
        // For a 100 x 50 bitmap, size is (100 << 32) | 50; masking the height keeps a
        // sign-extended value from overwriting the width bits.
        long size = (height & mask) | (width << 32);
        this.srcSize = size;
        this.filterQuality = 1;
        long upper = size >> 32;
        // Unpacks both halves and requires each to be non-negative and no larger than the bitmap's
        // width and height.
        if (!(((int) upper) < 0 || ((int) (size & mask)) < 0 || ((int) upper) > imageAsset.bitmap.getWidth() || ((int) (size & mask)) > imageAsset.bitmap.getHeight())) {
            this.h = size;
            this.alpha = 1.0f;
        } else {
            Errors.require("Failed requirement.");
            // throw null raises NullPointerException if Errors.require ever returns.
            throw null;
        }
    }

    @Override
    public final void a(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void b(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public final long getIntrinsicSize() {
        return MathUtils.toSize(this.h);
    }

    @Override
    public final void e(DrawScope drawScope) {
        j60 drawContext = drawScope.e;
        long size = drawContext.d();
        // The draw size holds float bits in each half; 99.6 by 50.4 rounds to 100 by 50 before
        // repacking.
        int width = Math.round(Float.intBitsToFloat((int) (size >> 32)));
        int height = Math.round(Float.intBitsToFloat((int) (size & 4294967295L)));
        long dstSize = ((long) width << 32) | (height & 4294967295L);
        float alpha = this.alpha;
        ColorFilter colorFilter = this.colorFilter;
        int filterQuality = this.filterQuality;
        j60.T(drawScope, this.image, this.srcSize, dstSize, alpha, colorFilter, filterQuality, 328);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapPainter)) {
            return false;
        }
        BitmapPainter bitmapPainter = (BitmapPainter) obj;
        if (rr.f(this.image, bitmapPainter.image)) {
            long srcOffset = 0;
            // The source offset is always 0, so this comparison always passes and only image,
            // srcSize and filterQuality decide equality.
            if (OffsetUtils.equal(srcOffset, srcOffset)) {
                if (SizeUtils.equal(this.srcSize, bitmapPainter.srcSize)) {
                    return this.filterQuality == bitmapPainter.filterQuality;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = StringFormatter.combine(StringFormatter.combine(this.image.hashCode() * 31, 31, 0L), 31, this.srcSize);
        return Integer.hashCode(this.filterQuality) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BitmapPainter(image=");
        sb.append(this.image);
        sb.append(", srcOffset=");
        String stringOffset = OffsetUtils.toStringOffset(0L);
        sb.append(stringOffset);
        sb.append(", srcSize=");
        sb.append(SizeUtils.toStringSize(this.srcSize));
        sb.append(", filterQuality=");
        int quality = this.filterQuality;
        // The constructor fixes filterQuality at 1, so this prints Low for every instance.
        sb.append(quality == 0 ? "None" : quality == 1 ? "Low" : quality == 2 ? "Medium" : quality == 3 ? "High" : "Unknown");
        sb.append(')');
        return sb.toString();
    }
}
