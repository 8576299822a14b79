/*
 * Hooks the connection screen to its owner's resumes when the owner is an Activity: each resume
 * with a loaded result and no reload in flight starts the announcement sync and a subscription
 * reload. refreshing is set true before launching and is handed to launchResumeRefresh together
 * with the item and result states. The disposer returned by i unregisters the very callbacks
 * object it registered. An owner that is not an Activity gets a disposer that does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The connection screen's DisposableEffect on the lifecycle owner: each time the activity comes
 * back to the front it reloads the subscription (stopping the VPN through callback if access
 * ended) and starts the announcement sync; refreshing guards against overlapping reloads.
 * Disposing stops listening.
 */
public final class ClosureJob implements qd0 {
    public final rv0 owner;
    public final CoroutineScope scope;
    public final c51 refreshing;
    public final c51 latestResult;
    public final AccessRepository repository;
    public final fd0 stopVpn;
    public final fd0 startAnnouncementSync;
    public final c51 latestItems;
    public final c51 resultState;

    public ClosureJob(rv0 owner, CoroutineScope scope, c51 refreshing, c51 latestResult, AccessRepository repository,
            fd0 stopVpn, fd0 startAnnouncementSync, c51 latestItems, c51 resultState) {
        this.owner = owner;
        this.scope = scope;
        this.refreshing = refreshing;
        this.latestResult = latestResult;
        this.repository = repository;
        this.stopVpn = stopVpn;
        this.startAnnouncementSync = startAnnouncementSync;
        this.latestItems = latestItems;
        this.resultState = resultState;
    }

    /** Called when the activity is resumed. */
    public final void onResumed() {
        // Leaves early unless a LoadedState is showing and no reload is running, so two quick
        // resumes cannot start overlapping reloads.
        if (!(latestResult.getValue() instanceof LoadedState) || Boolean.TRUE.equals(refreshing.getValue())) {
            return;
        }
        // Set before the sync and the launch, so a resume that comes during the reload sees true
        // and returns.
        refreshing.setValue(Boolean.TRUE);
        startAnnouncementSync.a();
        ConnectionScreenJobsKt.launchResumeRefresh(scope, repository, latestItems, resultState, stopVpn, refreshing);
    }

    @Override
    public Object i(Object disposableScope) {
        // No lifecycle callbacks are registered here, so the disposer has nothing to undo.
        if (!(owner instanceof Activity)) {
            return new fd0() {
                @Override
                public Object a() {
                    return Unit.INSTANCE;
                }
            };
        }
        Activity activity = (Activity) owner;
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                onResumed();
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        };
        // The same instance is captured by the disposer below, since unregistering another
        // instance would keep onResumed firing after disposal.
        activity.registerActivityLifecycleCallbacks(callbacks);
        return new fd0() {
            @Override
            public Object a() {
                activity.unregisterActivityLifecycleCallbacks(callbacks);
                return Unit.INSTANCE;
            }
        };
    }
}
