package unnamed;

import java.util.List;

/**
 * GET /mobile/bootstrap, asked through the olcRTC tunnel: the device the token belongs to (null
 * when the backend has not bound one), the access status, and the entry hosts.
 */
public final class BootstrapResponse {
    public final BootstrapDevice device;
    public final BootstrapStatus status;
    public final List<BootstrapServer> servers;

    public BootstrapResponse(BootstrapDevice device, BootstrapStatus status, List<BootstrapServer> servers) {
        this.device = device;
        this.status = status;
        this.servers = servers;
    }
}
