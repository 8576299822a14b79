package unnamed;

/**
 * A handle whose cancel stops what it stands for (AnnouncementStoreLibraryParts implements it).
 */
public interface CancelHandle {
    void cancel();
}
