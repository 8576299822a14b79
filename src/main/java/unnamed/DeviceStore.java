package unnamed;

import java.net.Proxy;

/**
 * HttpTransport under another name (the olcRTC bootstrap and the latency probe build it with a
 * timeout and the tunnel's SOCKS proxy).
 */
public final class DeviceStore extends HttpTransport {

    public DeviceStore(int timeout, Proxy proxy) {
        super(timeout, proxy);
    }
}
