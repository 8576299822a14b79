package unnamed;

/** Compose's PathParser under another name: the vector path-data buffer its values array holds. */
public final class PathDataBuffer {
    public float[] values;
}
