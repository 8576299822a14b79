package unnamed;

/** A pointer-event test SyncJob kind 2 negates (the event's changes all up). Declared only. */
public final class EventChecks {
    private EventChecks() {
    }

    public static boolean test(PointerFrame event) {
        return false;
    }
}
