package unnamed;

/**
 * What DefaultStyles builds over its ResolverSource (R8 gave Compose's SnapshotStateObserver, which
 * Task2LibraryParts walks, the same name); keeps that source.
 */
public class ToolSet {
    public final ResolverSource source;

    public ToolSet(ResolverSource source) {
        this.source = source;
    }
}
