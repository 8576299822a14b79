package unnamed;

/**
 * Functions over host entries: HOST_OF gives a HostEntry's host.
 */
public final class HostLambdas {
    public static final qd0 HOST_OF = new qd0() {
        @Override
        public Object i(Object entry) {
            return ((HostEntry) entry).host;
        }
    };

    private HostLambdas() {
    }
}
