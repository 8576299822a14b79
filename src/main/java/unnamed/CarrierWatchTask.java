package unnamed;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The carrier watch of an olcRTC start (thread MyCoopOlcrtcCarrierWatch): every 5 s, while the
 * start's generation is current and the service runs, it checks that a usable physical network is
 * still there; when there is none it asks for a reconnect after an underlay gap and ends.
 */
public final class CarrierWatchTask implements Runnable {
    public final MyCoopVpnService service;
    public final long generation;
    public final int kind;

    public CarrierWatchTask(MyCoopVpnService service, long generation, int kind) {
        this.service = service;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        MyCoopVpnService service = this.service;
        while (true) {
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException interrupted) {
                return;
            }
            if (service.stopped || service.isStaleStart(this.generation)) {
                return;
            }
            ActiveNetwork network = service.resolveActiveNetwork(null);
            if (network == null || !service.isUsableNetwork(network)) {
                service.appendDebugLog("olcrtc_carrier=lost");
                MyCoopVpnService.reconnect$default(service, 0L, null, ConnectivityEvent.UnderlayGap, 0L, null, 27);
                return;
            }
        }
    }
}
