package unnamed;

/**
 * MobileApiClient under the name the onboarding over the olcRTC tunnel uses; built the same way, from a transport
 * and the default-argument mask.
 */
public final class BaseAccessError extends MobileApiClient {

    public BaseAccessError(HttpTransport transport, int defaults) {
        super(transport, defaults);
    }
}
