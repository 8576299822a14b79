package unnamed;

/**
 * MobileApiClient under the name the sign-in code request (post) uses; built the same way, from a transport
 * and the default-argument mask.
 */
public final class ApiClient extends MobileApiClient {

    public ApiClient(HttpTransport transport, int defaults) {
        super(transport, defaults);
    }
}
