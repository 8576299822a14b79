package unnamed;

/**
 * MobileApiClient under the name the service's managed-lease acknowledgements uses; built the same way, from a transport
 * and the default-argument mask.
 */
public final class MobileApi extends MobileApiClient {

    public MobileApi(HttpTransport transport, int defaults) {
        super(transport, defaults);
    }
}
