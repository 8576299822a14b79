package unnamed;

/** A merged lambda over a ReminderViewModel and a delta; its body is in no file. */
public final class ReminderCallback {
    public ReminderCallback(ReminderViewModel owner, long delta) {
    }
}
