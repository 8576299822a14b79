package unnamed;

/** The start result of a start that succeeded (ResultKeys.OK, StartSucceeded). */
public final class ConnectSuccess extends StartResult {
    public static final ConnectSuccess INSTANCE = new ConnectSuccess();

    private ConnectSuccess() {
    }

    @Override
    public final String toString() {
        return "ConnectSuccess";
    }
}
