package unnamed;

/**
 * The connection screen's result when there is no session to show: the start (onboarding) step
 * is shown until a session is loaded again.
 */
public final class SessionStateHolder implements Result2 {
    public static final SessionStateHolder INSTANCE = new SessionStateHolder();

    private SessionStateHolder() {
    }

    @Override
    public String toString() {
        return "SessionStateHolder";
    }
}
