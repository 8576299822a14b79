package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * A thread body that runs one OlcrtcRecoveryTask: with a StartRequest, the olcRTC start of that
 * request (thread MyCoopOlcrtcStart); with an AtomicBoolean, the stage log that runs while the
 * flag stays set (thread MyCoopOlcrtcProgress). The task has already done its cleanup when it
 * throws, so the error is logged here rather than ending the process.
 */
public final class ServiceJob implements Runnable {
    public final OlcrtcRecoveryTask task;
    public final MyCoopVpnService service;

    public ServiceJob(MyCoopVpnService service, StartRequest request, long generation) {
        this.service = service;
        this.task = new OlcrtcRecoveryTask(service, request, generation);
    }

    public ServiceJob(AtomicBoolean running, MyCoopVpnService service, long generation) {
        this.service = service;
        this.task = new OlcrtcRecoveryTask(running, service, generation);
    }

    @Override
    public final void run() {
        try {
            this.task.invoke();
        } catch (Throwable error) {
            this.service.appendDebugLog("olcrtc_job_error=" + error.getClass().getSimpleName());
        }
    }
}
