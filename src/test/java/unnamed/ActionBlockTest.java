/*
 * Drives the main activity under Robolectric through the settings tab's sign-out and checks both
 * of its effects: a disconnect service intent is started, and the tabbed view is replaced. Setup
 * starts the test backend and fetches an account once, so the activity opens on its tabs instead
 * of the start step. Teardown stops the backend so the next test begins with a fresh one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import online.bravarix.mycoopvpn.MainActivity;
import stubs.backend.StandInBackend;

/** The screen's sign-out (ActionBlock kind 1) as the settings tab runs it. */
@RunWith(RobolectricTestRunner.class)
public class ActionBlockTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        AccessRepository repository = new AccessRepository(RuntimeEnvironment.getApplication());
        // runBlocking bridges to the suspend fetchAccount, so the account is stored before any
        // activity is built; cont is the continuation that the suspend call takes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signOutStopsTheVpnAndShowsTheStartStep() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each click posts work to the main looper. Idling after each one lets the tab switch or
        // sign-out finish, otherwise the next findViewWithTag could return null or a stale view.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        screen.findViewWithTag("tab_settings").performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewWithTag("sign_out").performClick();
        ShadowLooper.idleMainLooper();

        // getNextStartedService removes and returns the oldest recorded startService intent, so
        // the disconnect has to be the first service start the sign-out makes.
        Intent stop = Shadows.shadowOf(activity).getNextStartedService();
        assertNotNull(stop);
        assertEquals("online.bravarix.mycoopvpn.vpn.DISCONNECT", stop.getAction());
        // The result is reset: the tabs give way to the start (onboarding) step.
        assertNull(screen.findViewWithTag("tab_settings"));
        assertNull(screen.findViewWithTag("vpn_toggle"));
    }
}
