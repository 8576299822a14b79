package unnamed;

/**
 * The update state while the manifest is being fetched (UpdateManager.check with showChecking).
 */
public final class CheckingState extends UpdateState {
    public static final CheckingState INSTANCE = new CheckingState();

    private CheckingState() {
    }

    @Override
    public final String toString() {
        return "Checking";
    }
}
