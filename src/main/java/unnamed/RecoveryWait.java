package unnamed;

import android.os.SystemClock;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The background wait of a whitelist recovery that found no internet at all (kind 0, thread
 * MyCoopOlcrtcRecoveryWait): while its generation stays the active one and no Xray config took
 * over, it looks for a usable physical network every 5 s, for at most 30 minutes, and reconnects
 * once one is there.
 */
public final class RecoveryWait implements Runnable {
    public static final long POLL_MS = 5000L;
    public static final long MAX_WAIT_MS = 1800000L;
    public final MyCoopVpnService service;
    public final long generation;
    public final int kind;

    public RecoveryWait(MyCoopVpnService service, long generation, int kind) {
        this.service = service;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MyCoopVpnService service = this.service;
        long deadline = SystemClock.elapsedRealtime() + MAX_WAIT_MS;
        try {
            while (service.isActiveGeneration(this.generation) && service.xrayConfig == null
                    && SystemClock.elapsedRealtime() < deadline) {
                Thread.sleep(POLL_MS);
                if (!service.isActiveGeneration(this.generation) || service.xrayConfig != null) {
                    return;
                }
                ActiveNetwork network = service.resolveActiveNetwork(null);
                if (network != null && service.isUsableNetwork(network)) {
                    // The generation is checked once more after the probe, which can take seconds.
                    if (service.isActiveGeneration(this.generation) && service.xrayConfig == null) {
                        MyCoopVpnService.scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                    }
                    return;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
