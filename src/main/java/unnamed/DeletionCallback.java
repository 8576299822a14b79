package unnamed;

/** What the screen does once the backend has deleted the account (CoroutineTask case 3). */
public interface DeletionCallback {
    void onDeleted();
}
