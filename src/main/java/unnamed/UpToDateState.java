package unnamed;

/**
 * The update state after a check found no version above the installed one.
 */
public final class UpToDateState extends UpdateState {
    public static final UpToDateState INSTANCE = new UpToDateState();

    private UpToDateState() {
    }

    @Override
    public final String toString() {
        return "UpToDate";
    }
}
