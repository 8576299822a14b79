package unnamed;

/**
 * A whitelist candidate without a lease (version below 2): the olcRTC engine is started without
 * one (Mobile.startWithTransport).
 */
public final class LeaseNone {
    public static final LeaseNone INSTANCE = new LeaseNone();

    private LeaseNone() {
    }

    @Override
    public final String toString() {
        return "LeaseNone";
    }
}
