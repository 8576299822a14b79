/*
 * Checks how the application starts under Robolectric. The runner has already created the
 * application, so AppContainer.preferences holds DefaultMode.DEFAULT before any explicit onCreate,
 * and a repeated onCreate adds no child job to AppContainer.scope. Once the field is cleared, the
 * next onCreate sets it again, and any child job it launched must finish within five seconds. That
 * job must not report an uncaught error or cancel the scope.
 */
package online.bravarix.mycoopvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContainer;
import unnamed.DefaultMode;

@RunWith(RobolectricTestRunner.class)
public class BravarixVpnApplicationTest {

    /**
     * Snapshots the current children of the Job in AppContainer.scope's context. getJob throws
     * when the context holds no Job, so the scope must carry one.
     */
    private static List<Job> children() {
        List<Job> jobs = new ArrayList<>();
        JobKt.getJob(AppContainer.scope.getCoroutineContext()).getChildren().iterator().forEachRemaining(jobs::add);
        return jobs;
    }

    @Test
    public void startSetsPreferencesOnceAndRunsItsStartCoroutine() throws Exception {
        BravarixVpnApplication application = (BravarixVpnApplication) RuntimeEnvironment.getApplication();
        assertSame(DefaultMode.DEFAULT, AppContainer.preferences);

        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Errors thrown in coroutines of the scope reach the default uncaught handler; capturing
        // them lets the last assertion prove none happened.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failure.set(error));
        try {
            // Once set, a second start launches nothing.
            int before = children().size();
            application.onCreate();
            assertEquals(before, children().size());

            // Clearing the field is what makes the next onCreate do its start work again.
            AppContainer.preferences = null;
            application.onCreate();
            assertSame(DefaultMode.DEFAULT, AppContainer.preferences);
            long deadline = System.currentTimeMillis() + 5000;
            // Polls every 10 ms until the scope has no live children or 5000 ms have passed; the
            // assertion after the loop fails if the start work is still running at the deadline.
            while (!children().isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            assertTrue(children().isEmpty());
            // The scope's own Job must still be active, so no failing child cancelled it.
            assertTrue(JobKt.getJob(AppContainer.scope.getCoroutineContext()).isActive());
            assertNull(failure.get());
        } finally {
            // Restored in finally so that a failed assertion does not leave the capturing handler
            // in place for later tests.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
