package unnamed;

/**
 * The network probe results by network, guarded by lock; dirty marks results that must be taken
 * again.
 */
public final class ProbeCache {
    public final Object lock = new Object();
    public final ResultMap results = new ResultMap();
    public boolean dirty;

    public ProbeCache() {
    }
}
