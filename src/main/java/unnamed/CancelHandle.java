package unnamed;

/**
 * A handle whose cancel stops what it stands for (AnnouncementStore implements it).
 */
public interface CancelHandle {
    void cancel();
}
