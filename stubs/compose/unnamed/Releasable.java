package unnamed;

/** A handle that MultiCaseFunctionLibraryParts kind 24 releases. */
public interface Releasable {
    void release();
}
