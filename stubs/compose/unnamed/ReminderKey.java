package unnamed;

/** The key an Invoker is kept under in a ReminderViewModel (a plain shell). */
public final class ReminderKey {
    public static Object KEY;

    private ReminderKey() {
    }
}
