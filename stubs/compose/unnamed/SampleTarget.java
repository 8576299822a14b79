package unnamed;

/** A target that velocity samples are applied to: its origin and extent, the last sample's time, and the apply step. */
public abstract class SampleTarget {
    public long lastTimestamp = Long.MIN_VALUE;
    public long origin;
    public long extent;

    public abstract void apply(long origin, long extent, long first, long second, float[] values);
}
