package unnamed;

/** What a cancel handle cancels: onCancel. */
public interface CancelTarget {
    void onCancel();
}
