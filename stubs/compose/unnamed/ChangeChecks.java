package unnamed;

/** Compose UI's PointerInputChange tests changedToUp and the up check (declared only). */
public final class ChangeChecks {
    private ChangeChecks() {
    }

    public static boolean changedToUp(TouchPoint change) {
        return false;
    }

    public static boolean isUp(TouchPoint change) {
        return false;
    }
}
