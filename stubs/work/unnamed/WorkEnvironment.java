package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import java.lang.reflect.Constructor;
import java.time.Clock;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WorkManager's WorkManagerImpl: one per process (per Application object, so a new
 * application, as Robolectric makes for each test, gets a fresh one and the old one's work is
 * cancelled), with its WorkDatabase kept in memory. Work is enqueued through the first commit's
 * EnqueueUtils (unique names and their policy, tags, dependencies in the database); what that
 * leaves ENQUEUED is scheduled here. Timing runs on a Handler on the main looper: new periodic
 * work is due at once, then every interval after a run started; a run that asks for a retry is
 * due again after an exponential back-off (30 s doubling, at most 5 h). A due run starts only
 * while the work's network constraint is met (ConnectivityManager's active network); otherwise
 * it waits for the default network to come up. While it runs, its spec is RUNNING (2), then
 * ENQUEUED (1) again for the next period. The worker is created by reflection through its
 * (Context, WorkerParameters) constructor, as WorkManager's default WorkerFactory does, and its
 * doWork runs on its own coroutine context (CoroutineWorker).
 */
public final class WorkEnvironment {
    static final String TAG = "WorkManagerStandIn";
    private static final long BACKOFF_MILLIS = 30000L;
    private static final long MAX_BACKOFF_MILLIS = 5L * 60L * 60L * 1000L;

    private static WorkEnvironment instance;

    public final Context context;
    final Handler handler;
    /** WorkManager's database: work specs, names, tags, dependencies. */
    public final WorkDatabase database = new WorkDatabase_Impl();
    /** WorkManager's Configuration (the clock). */
    public final WorkSettings settings = new WorkSettings(Clock.systemUTC());
    /** The schedulers besides this one (none): EnqueueUtilsKt.prepareForInsert wraps for them. */
    public final List<Object> config = Collections.emptyList();
    private final Map<String, ScheduledWork> scheduled = new HashMap<>();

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
     * Enqueues the request through EnqueueUtils (which applies the existing-work policy of a
     * named request: KEEP drops the new work while the old is ENQUEUED or RUNNING, REPLACE
     * cancels and deletes the old, the APPEND policies make the new work wait on it) and
     * schedules the request's work that came out ENQUEUED. Returns EnqueueUtils' answer.
     */
    synchronized boolean enqueue(EnqueueRequest request) {
        boolean enqueued = EnqueueUtils.enqueue(request);
        for (WorkRecordBase record : request.workRecords) {
            String id = record.id.toString();
            WorkSpec spec = database.workSpecDao().getWorkSpec(id);
            if (spec instanceof WorkSpecification && spec.state == 1 && !scheduled.containsKey(id)) {
                ScheduledWork work = new ScheduledWork(this, record.id, (WorkSpecification) spec);
                scheduled.put(id, work);
                work.start();
            }
        }
        return enqueued;
    }

    /** Stops the runs of a work spec that was cancelled (EnqueueTask, before REPLACE deletes it). */
    synchronized void stopScheduled(String id) {
        ScheduledWork work = scheduled.remove(id);
        if (work != null) {
            work.cancel();
        }
    }

    private synchronized void cancelAll() {
        for (ScheduledWork work : scheduled.values()) {
            work.cancel();
        }
        scheduled.clear();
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
            spec.state = 2;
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
            // Periodic work goes back to ENQUEUED for its next period, whatever the result.
            spec.state = 1;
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
