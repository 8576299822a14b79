package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.time.Instant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import online.bravarix.mycoopvpn.MainActivity;
import stubs.backend.StandInBackend;

/** The home tab shows the tier of the subscription the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class ProtectionFlowContentTest {
    private StandInBackend backend;
    private long userId;

    @Before
    public void setUp() throws Exception {
        // Started before the repository is built, so the account fetch that follows has a backend
        // to answer it.
        backend = StandInBackend.startForApp();
        AccessRepository repository = new AccessRepository(RuntimeEnvironment.getApplication());
        // runBlocking drives the suspend fetchAccount from Java by passing the continuation in;
        // the cast is needed because the call returns Object.
        AccountState account = (AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
        userId = account.userId;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void homeTabShowsTheTierOfATrialAndOfAPaidSubscription() throws Exception {
        // Expiry is two days ahead (2 × 86400 s = 172800 s), given as an ISO-8601 instant string.
        backend.setSubscription(userId, true, "trial", "Trial", "trial", Instant.now().plusSeconds(2L * 86400L).toString(), false);
        String trial = "\u0422\u0430\u0440\u0438\u0444: \u043f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434";
        // shownTier returns what it last read, so a mismatch shows the actual text in the
        // assertion rather than a bare timeout.
        assertEquals(trial, shownTier(trial));

        // Replaces the subscription for the same user, now 30 days (2592000 s) ahead.
        backend.setSubscription(userId, true, "pro_month", "Pro", "active", Instant.now().plusSeconds(30L * 86400L).toString(), false);
        String paid = "\u0422\u0430\u0440\u0438\u0444: \u043f\u043b\u0430\u0442\u043d\u0430\u044f \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0430";
        assertEquals(paid, shownTier(paid));
    }

    /**
     * Starts the screen and returns its tier line once it reads expected (the cached subscription
     * shows first, the backend's replaces it), or what it read last after 10 s.
     */
    private static String shownTier(String expected) throws InterruptedException {
        // A new activity for each call, so the second check reads a screen loaded after the paid
        // subscription was set, not the trial screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        String last = null;
        long deadline = System.currentTimeMillis() + 10000L;
        while (System.currentTimeMillis() < deadline && !expected.equals(last)) {
            // Each pass sleeps 20 ms so background work can progress, then drains the main looper
            // so posted UI updates land before the view is read.
            Thread.sleep(20L);
            ShadowLooper.idleMainLooper();
            View tier = screen.findViewWithTag("subscription_tier");
            // A missing or non-text view reads as null, which never equals expected, so polling
            // goes on until the deadline.
            last = tier instanceof TextView ? ((TextView) tier).getText().toString() : null;
        }
        return last;
    }
}
