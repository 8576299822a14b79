package unnamed;

/**
 * The update state before any check: nothing is known about a newer version.
 */
public final class IdleState extends UpdateState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
