package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WorkManager's WorkManagerImpl: one per process (per Application object, so a new
 * application, as Robolectric makes for each test, gets a fresh one and the old one's work is
 * cancelled), keeping unique work by name in memory. Timing runs on a Handler on the main
 * looper: new periodic work is due at once, then every interval after a run started; a run that
 * asks for a retry is due again after an exponential back-off (30 s doubling, at most 5 h). A
 * due run starts only while the work's network constraint is met (ConnectivityManager's active
 * network); otherwise it waits for the default network to come up. The worker is created by
 * reflection through its (Context, WorkerParameters) constructor, as WorkManager's default
 * WorkerFactory does, and its doWork runs on its own coroutine context (CoroutineWorker).
 */
public final class WorkEnvironment {
    static final String TAG = "WorkManagerStandIn";
    private static final long BACKOFF_MILLIS = 30000L;
    private static final long MAX_BACKOFF_MILLIS = 5L * 60L * 60L * 1000L;

    private static WorkEnvironment instance;

    public final Context context;
    final Handler handler;
    private final Map<String, List<ScheduledWork>> uniqueWork = new HashMap<>();

    private WorkEnvironment(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static WorkEnvironment getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        synchronized (WorkEnvironment.class) {
            if (instance == null || instance.context != app) {
                if (instance != null) {
                    instance.cancelAll();
                }
                instance = new WorkEnvironment(app);
            }
            return instance;
        }
    }

    /**
     * Enqueues the requests under name with the policy (ExistingWorkPolicy ordinal + 1). With
     * live work under the name: 1 (REPLACE) cancels it and schedules the new requests; 2 (KEEP)
     * keeps it and drops the new ones; 3 and 4 (APPEND, APPEND_OR_REPLACE) keep it too, since
     * work appended behind periodic work, which never finishes, would never start. Returns true
     * when new work was scheduled. A blank name enqueues the requests without a name.
     */
    synchronized boolean enqueueUnique(String name, int policy, List<PeriodicRequest> requests) {
        String key = name == null || name.isEmpty() ? null : name;
        if (key != null) {
            List<ScheduledWork> existing = uniqueWork.get(key);
            if (existing != null && !existing.isEmpty()) {
                if (policy != 1) {
                    return false;
                }
                for (ScheduledWork work : existing) {
                    work.cancel();
                }
                uniqueWork.remove(key);
            }
        }
        List<ScheduledWork> scheduled = new ArrayList<>();
        for (PeriodicRequest request : requests) {
            ScheduledWork work = new ScheduledWork(this, request.id, request.spec);
            scheduled.add(work);
            uniqueWork.put(key != null ? key : request.id.toString(), scheduled);
        }
        for (ScheduledWork work : scheduled) {
            work.start();
        }
        return !scheduled.isEmpty();
    }

    private synchronized void cancelAll() {
        for (List<ScheduledWork> list : uniqueWork.values()) {
            for (ScheduledWork work : list) {
                work.cancel();
            }
        }
        uniqueWork.clear();
    }

    /** One enqueued periodic work item: its due runs on the handler, its running worker. */
    static final class ScheduledWork {
        private final WorkEnvironment environment;
        private final UUID id;
        private final WorkSpecification spec;
        private final Runnable due = this::onDue;
        private volatile boolean cancelled;
        private volatile CoroutineWorker running;
        private ConnectivityManager.NetworkCallback networkWait;
        private int attempt;

        ScheduledWork(WorkEnvironment environment, UUID id, WorkSpecification spec) {
            this.environment = environment;
            this.id = id;
            this.spec = spec;
        }

        void start() {
            environment.handler.post(due);
        }

        void cancel() {
            cancelled = true;
            environment.handler.removeCallbacks(due);
            environment.handler.post(this::stopWaiting);
            CoroutineWorker worker = running;
            if (worker != null) {
                worker.stop();
            }
        }

        private void onDue() {
            if (cancelled || running != null) {
                return;
            }
            if (spec.constraints == null || spec.constraints.isNetworkMet(environment.context)) {
                // Drops a second due posted by the network callback, so one period runs once.
                environment.handler.removeCallbacks(due);
                stopWaiting();
                run();
            } else {
                waitForNetwork();
            }
        }

        private void waitForNetwork() {
            if (networkWait != null) {
                return;
            }
            ConnectivityManager connectivity = environment.context.getSystemService(ConnectivityManager.class);
            if (connectivity == null) {
                return;
            }
            networkWait = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    environment.handler.post(due);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    environment.handler.post(due);
                }
            };
            try {
                connectivity.registerDefaultNetworkCallback(networkWait, environment.handler);
            } catch (RuntimeException e) {
                Log.w(TAG, "can't watch the network for " + spec.workerClassName, e);
                networkWait = null;
            }
        }

        private void stopWaiting() {
            if (networkWait == null) {
                return;
            }
            ConnectivityManager connectivity = environment.context.getSystemService(ConnectivityManager.class);
            try {
                connectivity.unregisterNetworkCallback(networkWait);
            } catch (RuntimeException ignored) {
                // already gone
            }
            networkWait = null;
        }

        private void run() {
            long startedAt = SystemClock.uptimeMillis();
            CoroutineWorker worker;
            try {
                Class<?> workerClass = Class.forName(spec.workerClassName, true, WorkEnvironment.class.getClassLoader());
                Constructor<?> constructor = workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class);
                constructor.setAccessible(true);
                WorkerParameters params = new WorkerParameters(id, Collections.singleton(spec.workerClassName), attempt);
                worker = (CoroutineWorker) constructor.newInstance(environment.context, params);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // WorkManager fails the run when the worker can't be made; periodic work goes on.
                Log.e(TAG, "can't create worker " + spec.workerClassName, e);
                finished(startedAt, CoroutineWorker.Result.failure());
                return;
            }
            running = worker;
            worker.startWork(result -> environment.handler.post(() -> {
                if (running == worker) {
                    running = null;
                    finished(startedAt, result);
                }
            }));
        }

        private void finished(long startedAt, CoroutineWorker.Result result) {
            if (cancelled) {
                return;
            }
            long delay;
            if (result instanceof CoroutineWorker.Result.Retry) {
                attempt++;
                delay = Math.min(BACKOFF_MILLIS << Math.min(attempt - 1, 20), MAX_BACKOFF_MILLIS);
            } else {
                // Success and failure alike end this period; periodic work runs again next period.
                attempt = 0;
                delay = Math.max(0L, startedAt + spec.intervalMillis - SystemClock.uptimeMillis());
            }
            environment.handler.postDelayed(due, delay);
        }
    }
}
