package unnamed;

/** Holds the empty sample buffer. */
public final class SampleBuffers {
    public static final SampleBuffer empty = new SampleBuffer();

    private SampleBuffers() {
    }
}
