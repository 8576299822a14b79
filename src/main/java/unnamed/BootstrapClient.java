package unnamed;

/**
 * MobileApiClient under the name the restricted bootstrap over the olcRTC tunnel uses; built the same way, from a transport
 * and the default-argument mask.
 */
public final class BootstrapClient extends MobileApiClient {

    public BootstrapClient(HttpTransport transport, int defaults) {
        super(transport, defaults);
    }
}
