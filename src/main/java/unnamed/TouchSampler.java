/*
 * Keeps the last seen sample values and reports whether a new sample changed any of them.
 * applyIfNewer forwards a sample to a SampleTarget only when its timestamp moves forward.
 */
package unnamed;

public final class TouchSampler {
    public long lastX;
    public long lastY;
    public long lastPacked;
    public float[] points;
    public SampleTarget target;
    public final SampleBuffer buffer;
    public long startTime;

    public TouchSampler() {
        SampleBuffer empty = SampleBuffers.empty;
        this.buffer = new SampleBuffer();
        this.startTime = -1L;
        this.lastX = 0L;
        this.lastY = 0L;
    }

    public final void applyIfNewer(SampleTarget sampleTarget, long first, long second, float[] values, long timestamp) {
        long previous = sampleTarget.lastTimestamp;
        // A target whose lastTimestamp is still Long.MIN_VALUE always accepts. Otherwise the
        // sample is applied only if timestamp minus previous is positive, so 100 after 100 is
        // skipped and 101 is applied.
        if (!((timestamp - previous <= 0 && previous != Long.MIN_VALUE))) {
            sampleTarget.lastTimestamp = timestamp;
            sampleTarget.apply(sampleTarget.origin, sampleTarget.extent, first, second, values);
        }
    }

    public final boolean updateIfChanged(long y, long x, float[] newPoints, int high, int low) {
        boolean z = false;
        if (!PackedValues.equal(x, this.lastX)) {
            this.lastX = x;
            z = true;
        }
        if (!PackedValues.equal(y, this.lastY)) {
            this.lastY = y;
            z = true;
        }
        // Any non-null array counts as a change, without its contents being compared.
        if (newPoints != null) {
            this.points = newPoints;
            z = true;
        }
        // low is masked so that a negative value fills only the low half; for example, high 1 and
        // low -1 pack to 0x00000001FFFFFFFF.
        long packed = ((long) high << 32) | (low & 4294967295L);
        if (packed != this.lastPacked) {
            this.lastPacked = packed;
            return true;
        } else {
            return z;
        }
    }
}
