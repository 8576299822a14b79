package unnamed;

import android.net.Network;
import java.util.List;
import kotlin.collections.CollectionsKt;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * Applies a changed app selection to a running whitelist tunnel (thread MyCoopOlcrtcReapplyApps):
 * the olcRTC engine keeps running, only the tun interface is built again with the selected apps
 * over the bound underlay (VpnSessionManager.establishTunnel, as the first connect builds it).
 * <p>
 * generation is the xrayGeneration taken for this reapply and epoch the appliedVersion of the
 * session it was started for; when either moved on, or the profile was replaced, the reapply is
 * dropped. A tunnel that can't be rebuilt leads to a reconnect.
 */
public final class OlcrtcReapplyRunnable implements Runnable {
    public final MyCoopVpnService service;
    public final long generation;
    public final long epoch;
    public final VpnSession profile;

    public OlcrtcReapplyRunnable(MyCoopVpnService service, long generation, long epoch, VpnSession profile) {
        this.service = service;
        this.generation = generation;
        this.epoch = epoch;
        this.profile = profile;
    }

    private boolean isStale() {
        MyCoopVpnService service = this.service;
        return service.isStaleStop(this.generation) || service.appliedVersion.get() != this.epoch
                || service.olcrtcConfig != this.profile;
    }

    @Override
    public final void run() {
        MyCoopVpnService service = this.service;
        if (isStale()) {
            return;
        }
        Object result;
        try {
            ActiveNetwork underlay = service.resolveActiveNetwork(service.activeNetworkKey);
            String dns = service.boundInterfaceName;
            if (dns == null && underlay != null) {
                dns = underlay.address;
            }
            // Mask bits: 8 as the first connect passes it, 4 the default DNS list when no DNS is
            // known, 16 no underlying network when none is bound.
            int mask = 8;
            List dnsServers = null;
            if (dns != null) {
                dnsServers = CollectionsKt.listOf(dns);
            } else {
                mask |= 4;
            }
            Network[] networks = null;
            if (underlay != null && underlay.network != null) {
                networks = new Network[]{underlay.network};
            } else {
                mask |= 16;
            }
            ProfileConfig tunnelSpec = TunnelSpecFactory.build(this.profile.id, dns);
            VpnSessionManager manager = service.proxy;
            if (manager == null) {
                manager = new VpnSessionManager(service);
                service.proxy = manager;
            }
            service.xraySequence.set(this.generation);
            result = VpnSessionManager.establishTunnel(manager, tunnelSpec, service.loadSelectedApps(), dnsServers, networks, mask);
            if (ConnectSuccess.INSTANCE.equals(result) && networks != null) {
                service.updateUnderlyingNetwork(networks[0]);
            }
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        // A newer operation took over while the tunnel was built; it reports the state itself.
        if (isStale()) {
            return;
        }
        if (ConnectSuccess.INSTANCE.equals(result)) {
            service.requestState("connected");
            service.startForeground(1001, service.buildNotification("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0432\u043a\u043b\u044e\u0447\u0435\u043d\u044b"));
            return;
        }
        service.appendDebugLog("olcrtc_reapply=failed");
        service.publishStatus("reconnecting",
                "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u0438\u043c\u0435\u043d\u0438\u0442\u044c \u0441\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439. \u041f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c\u0441\u044f.",
                false);
        MyCoopVpnService.scheduleReconnect(service, 0L, null, null, 0L, null, 31);
    }
}
