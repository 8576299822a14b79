package unnamed;

import android.net.VpnService;

import veltatro.SocketProtector;

/**
 * The Xray engine's hooks into the VPN service: the engine hands each socket it opens to
 * protectFd, which keeps the socket out of the tunnel (VpnService.protect), so that the engine's
 * own traffic goes out on the physical network.
 */
public final class ServiceHooks implements SocketProtector {
    public final VpnService service;

    public ServiceHooks(VpnService service) {
        service.getClass();
        this.service = service;
    }

    @Override
    public final boolean protectFd(long fd) {
        return this.service.protect((int) fd);
    }
}
