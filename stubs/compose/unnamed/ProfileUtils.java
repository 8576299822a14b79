package unnamed;

/** Compose foundation's pointer helpers: isUpFor tells whether the change with that id went up in the event. Declared only. */
public final class ProfileUtils {
    private ProfileUtils() {
    }

    public static boolean isUpFor(PointerEvent event, long id) {
        return false;
    }
}
