/*
 * Drives MainActivity against a StandInBackend started for each test. The account is fetched
 * through AccessRepository and given a paid subscription before the activity is built, so the home
 * screen opens signed in. Each test calls one intent handler directly and checks its boolean
 * result, the settings or preferences it changed, and the tick or list state it moved. The view
 * helper reads the screen through its Android view tree, and tearDown stops the backend after
 * every test.
 */
package online.bravarix.mycoopvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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
import stubs.backend.StandInBackend;
import unnamed.AccessRepository;
import unnamed.Announcement;
import unnamed.Delays;

/** The main screen as the launcher opens it, and the rules of the intents it handles. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Forty and twenty characters long. The link's state must equal the stored one, so another
     * forty-character value is refused.
     */
    private static final String STATE = "s".repeat(40);
    private static final String CODE = "c".repeat(20);

    private StandInBackend backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        // Signed in with a plan the test pays for (the backend stand-in answers unpaid).
        AccessRepository repository = new AccessRepository(RuntimeEnvironment.getApplication());
        // runBlocking runs the suspend fetchAccount on this thread, with the lambda passing the
        // continuation straight through; the returned account supplies the userId the subscription
        // is set for.
        unnamed.AccountState account = (unnamed.AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
        // Expiry is 30 × 86400 = 2,592,000 seconds from now, so the plan stays active for the
        // whole test.
        backend.setSubscription(account.userId, true, "pro_month", "Pro", "active", java.time.Instant.now().plusSeconds(30L * 86400L).toString(), false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the main looper so work posted during setup has run before any test reads the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launchShowsHomeTabWithStatusOffAndSwitchesTabs() {
        View screen = activity.getWindow().getDecorView();
        List<String> home = texts(screen);
        // Both labels must be visible texts on the home tab; the collected list is the assertion
        // message, so a failure shows what was on screen.
        assertTrue(home.toString(), home.contains("\u041f\u0423\u0421\u041a"));
        assertTrue(home.toString(), home.contains("\u041f\u041e\u0414\u041a\u041b\u042e\u0427\u0418\u0422\u042c"));
        assertNotNull(screen.findViewWithTag("vpn_toggle"));

        // Idling the looper after the click lets the tab change take effect: the toggle leaves the
        // view tree and the split-tunnel save control appears.
        screen.findViewWithTag("tab_apps").performClick();
        ShadowLooper.idleMainLooper();
        assertNull(screen.findViewWithTag("vpn_toggle"));
        assertNotNull(screen.findViewWithTag("split_tunnel_save"));
    }

    @Test
    public void appLinkNeedsTheStoredState() {
        activity.getSettings().putString("pending_app_link_state", STATE);
        // A wrong state and a wrong host are each refused, and neither leaves a stored code
        // behind.
        assertFalse(activity.handleAppLink(view("https://vpn-service.example/app/continue?code=" + CODE + "&state=" + "t".repeat(40))));
        assertFalse(activity.handleAppLink(view("https://evil.example/app/continue?code=" + CODE + "&state=" + STATE)));
        assertNull(activity.getSettings().getString("pending_app_link_code"));

        // The host differs from the accepted one only in letter case and still passes. On success
        // the code and the state move to their verified keys, and the pending state is removed.
        assertTrue(activity.handleAppLink(view("https://VPN-service.example/app/continue?code=" + CODE + "&state=" + STATE)));
        assertEquals(CODE, activity.getSettings().getString("pending_app_link_code"));
        assertEquals(STATE, activity.getSettings().getString("pending_app_link_verified_state"));
        assertNull(activity.getSettings().getString("pending_app_link_state"));
    }

    @Test
    public void paymentReturnBumpsTheRefreshOnlyForItsPath() {
        // commit writes synchronously, so the key exists before the handler runs.
        activity.getPrefs().edit().putLong("pending_payment_refresh_at", 1L).commit();
        // A link on another path is not a payment return and leaves the tick at zero.
        assertFalse(activity.handlePaymentReturn(view("https://vpn-service.example/app/continue")));
        assertEquals(0, ((Number) activity.paymentRefreshTick.getValue()).intValue());

        // The payment-return path moves the tick from 0 to 1 and removes the pending key; the
        // query string is ignored.
        assertTrue(activity.handlePaymentReturn(view("https://vpn-service.example/app/payment-return?order=1")));
        assertEquals(1, ((Number) activity.paymentRefreshTick.getValue()).intValue());
        assertFalse(activity.getPrefs().contains("pending_payment_refresh_at"));
    }

    @Test
    public void announcementTapDismissesOnlyAWellFormedIdOfThisDevice() {
        // An id containing a space is refused outright.
        assertFalse(activity.handleAnnouncementIntent(new Intent().putExtra("announcement_id", "bad id")));

        Intent otherDevice = new Intent().putExtra("announcement_id", "an_1").putExtra("announcement_scope", "elsewhere");
        // A well-formed id with another scope is still consumed: the extra is removed from the
        // intent, yet nothing is stored as dismissed.
        assertTrue(activity.handleAnnouncementIntent(otherDevice));
        assertFalse(otherDevice.hasExtra("announcement_id"));
        assertFalse(MainActivity.createDeviceStore(activity).getIds("dismissed_ids").contains("an_1"));

        // The scope built from the active device id marks the tap as this device's. The id is then
        // stored as dismissed and is gone from the announcements list.
        Intent tap = new Intent().putExtra("announcement_id", "an_1")
                .putExtra("announcement_scope", Delays.scopeFor(activity.getActiveDeviceId()));
        assertTrue(activity.handleAnnouncementIntent(tap));
        assertTrue(MainActivity.createDeviceStore(activity).getIds("dismissed_ids").contains("an_1"));
        for (Object item : (List) activity.announcements.getValue()) {
            assertFalse("an_1".equals(((Announcement) item).id));
        }
    }

    @Test
    public void offlineActivationSubscriptionAndWhitelistExtrasFireOnce() {
        // Without the extras, or with open_subscription_account false, each handler returns false;
        // the whitelist handler also takes a null intent.
        assertFalse(activity.handleOfflineActivation(new Intent()));
        assertFalse(activity.handleSubscriptionIntent(new Intent().putExtra("open_subscription_account", false)));
        assertFalse(activity.handleWhitelistNotification(null));

        Intent intent = new Intent().putExtra("offline_activation_ready", true)
                .putExtra("open_subscription_account", true).putExtra("start_whitelist_from_notification", true);
        assertTrue(activity.handleOfflineActivation(intent));
        assertTrue(activity.handleSubscriptionIntent(intent));
        assertTrue(activity.handleWhitelistNotification(intent));
        // The first calls consume their extras, so repeats on the same intent return false and
        // each tick stays at 1.
        assertFalse(activity.handleOfflineActivation(intent));
        assertFalse(activity.handleSubscriptionIntent(intent));
        assertFalse(activity.handleWhitelistNotification(intent));
        assertEquals(1, ((Number) activity.offlineActivationTick.getValue()).intValue());
        assertEquals(1, ((Number) activity.subscriptionTick.getValue()).intValue());
        assertEquals(1, ((Number) activity.whitelistNotificationTick.getValue()).intValue());
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Skipping invisible views also skips their whole subtree, so only what the user can see
        // is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first, in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
