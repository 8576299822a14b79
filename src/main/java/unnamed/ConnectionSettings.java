package unnamed;

import java.net.Proxy;

/**
 * How a request reaches the backend: one timeout in milliseconds (used for the connect and for
 * each read) and an optional proxy (null means a direct connection).
 */
public class ConnectionSettings {
    public final int timeout;
    public final Proxy proxy;

    public ConnectionSettings(int timeout, Proxy proxy) {
        this.timeout = timeout;
        this.proxy = proxy;
    }
}
