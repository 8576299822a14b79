package unnamed;

import java.net.Proxy;

/**
 * HttpTransport under another name (the service's lease acknowledgements and the restricted
 * bootstrap build it with a timeout and the tunnel's SOCKS proxy).
 */
public final class HttpSettings extends HttpTransport {

    public HttpSettings(int timeout, Proxy proxy) {
        super(timeout, proxy);
    }
}
