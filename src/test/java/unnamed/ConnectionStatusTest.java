/*
 * Checks what the home card shows across connect, a refused consent, expired access, switching
 * transport and saving app selection. It drives MainActivity under Robolectric against the test
 * backend and reads every visible text and content description. Setup resets the VPN service's
 * static status, fetches the account to learn its user id, gives it paid access for thirty days
 * and marks the VPN disclosure accepted in the UI preferences. Tests change the subscription
 * through paid before building the screen and feed service status through report. They wait with
 * settle, which idles the main looper in short steps until a condition holds or twenty seconds
 * pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import stubs.backend.StandInBackend;

/**
 * The home card's status as the screen and the service's reports set it (issue 23): the screen's own
 * denial, error and choice stay until the user or a newer report moves them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionStatusTest {
    /**
     * Expected texts matched by substring in shown, so they must equal the app's strings character
     * for character.
     */
    private static final String REFUSAL = "\u0411\u0435\u0437 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f Android VPN \u043d\u0435 \u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0441\u044f";
    private static final String ACCESS_ENDED = "\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f";

    private StandInBackend backend;
    private Application app;
    private long userId;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        app = RuntimeEnvironment.getApplication();
        // The service's status lives in static fields that outlive a single test. Resetting them
        // stops one test's state from leaking into the next.
        MyCoopVpnService.running = false;
        MyCoopVpnService.isRunning = false;
        MyCoopVpnService.statusName = "disconnected";
        AccessRepository repository = new AccessRepository(app);
        // runBlocking returns Object, so the cast to AccountState is needed to reach userId, which
        // paid uses.
        userId = ((AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont))).userId;
        // 30 × 86400 s is thirty days, so no test sees access run out unless it calls paid again.
        paid(Instant.now().plusSeconds(30L * 86400L));
        app.getSharedPreferences("mycoopvpn_ui", 0).edit().putBoolean("vpn_disclosure_accepted", true).apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void connectShowsItsOwnStatusAndARefusedConsentStaysOnTheCard() throws Exception {
        MainActivity activity = screen();
        tap(activity, "vpn_toggle");
        // Waits until the activity has started an activity for result, which here is the VPN
        // consent request.
        settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Asked for the consent, the card says the VPN is coming up (not the service's last "disconnected").
        assertTrue(texts(activity).toString(), texts(activity).contains("\u041e\u0421\u0422\u0410\u041d\u041e\u0412\u0418\u0422\u042c"));
        // Answers that request with RESULT_CANCELED, as when the user declines.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle(() -> shown(activity, REFUSAL));
        // Ten more seconds of looper time checks that no delayed update replaces REFUSAL on the
        // card.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(texts(activity).toString(), shown(activity, REFUSAL));
    }

    @Test
    public void expiredAccountShowsAccessEndedWithThePlanChoice() throws Exception {
        // Access ended an hour ago. It is set before screen, so the first account load already
        // sees it.
        paid(Instant.now().minusSeconds(3600L));
        MainActivity activity = screen();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(texts(activity).toString(), shown(activity, ACCESS_ENDED));
        assertTrue(texts(activity).toString(), shown(activity, "\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u0442\u0430\u0440\u0438\u0444"));
    }

    @Test
    public void connectAfterAccessRanOutWhileOpenShowsThePlanChoice() throws Exception {
        // Access ends two seconds from now. The 2.5 s Thread.sleep is wall time, matching the
        // wall-clock Instant used for the expiry, so access runs out while the screen is open and
        // before the tap.
        paid(Instant.now().plusSeconds(2L));
        MainActivity activity = screen();
        Thread.sleep(2500L);
        tap(activity, "vpn_toggle");
        settle(() -> shown(activity, "\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u0442\u0430\u0440\u0438\u0444"));
    }

    @Test
    public void switchingAConnectedWhitelistToTheOrdinaryVpnShowsTheOrdinaryMode() throws Exception {
        // Starts in the white-list transport, so once connected the card offers the switch to the
        // ordinary mode.
        new PreferenceStore(app).putString("transport_mode", "olcrtc_whitelist");
        MainActivity activity = screen();
        report(true, "connected");
        settle(() -> shown(activity, "\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u043d\u0430 \u043e\u0431\u044b\u0447\u043d\u044b\u0439 VPN"));
        tap(activity, "transport_mode_switch");
        // The stopping service still reports the white lists it ran, then stops.
        report(true, "disconnecting");
        report(false, "disconnected");
        // The saved mode is xray even though the reports still carry olcrtc_whitelist. The next
        // assert checks that the card follows the saved mode rather than the report's
        // transport_mode extra.
        assertEquals("xray", new PreferenceStore(app).getString("transport_mode"));
        assertTrue(texts(activity).toString(), shown(activity, "\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u043d\u0430 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438"));
    }

    @Test
    public void appsSavedWithNoneTickedShowTheWholePhoneAndNoAdviceOnTheCheckPage() throws Exception {
        MainActivity activity = screen();
        tap(activity, "tab_apps");
        tap(activity, "split_tunnel_all");
        tap(activity, "split_tunnel_save");
        // Saving with nothing ticked stores all, and the card then describes the whole phone going
        // through the VPN.
        assertEquals("all", new PreferenceStore(app).getString("app_traffic_mode"));
        assertTrue(texts(activity).toString(), shown(activity, "\u0412\u0435\u0441\u044c \u0442\u0440\u0430\u0444\u0438\u043a \u0438\u0434\u0451\u0442 \u0447\u0435\u0440\u0435\u0437 VPN"));
        tap(activity, "tab_settings");
        // The check page entry has no tag, so tapText finds it by its label and clicks the nearest
        // ancestor that has a click listener.
        tapText(activity.getWindow().getDecorView(), "\u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u044f");
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag("connectivity_check"));
        // The advice text is not among the visible texts on the check page.
        assertFalse(texts(activity).toString(), shown(activity, "\u0421\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439 \u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d"));
    }

    private void paid(Instant until) {
        // Only the end time varies between tests. A screen built after this call reads the
        // subscription from the backend.
        backend.setSubscription(userId, true, "pro_month", "Pro", "active", until.toString(), false);
    }

    private MainActivity screen() {
        // setup() takes the activity through create, start and resume. tab_home appears only after
        // work the main looper runs, hence the settle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> activity.getWindow().getDecorView().findViewWithTag("tab_home") != null);
        // One more second of looper time lets any follow-up posts run before the test reads the
        // screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** The service's status broadcast, as it sends it while the white lists run. */
    private void report(boolean connected, String state) {
        // setPackage limits the broadcast to the app's own receivers, and idling afterwards
        // delivers it before the next assertion.
        app.sendBroadcast(new Intent("online.bravarix.mycoopvpn.vpn.STATUS_CHANGED").setPackage(app.getPackageName())
                .putExtra("connected", connected).putExtra("state", state).putExtra("transport_mode", "olcrtc_whitelist"));
        ShadowLooper.idleMainLooper();
    }

    private static void settle(BooleanSupplier done) {
        // A 20 s wall-clock deadline. Each round advances the looper by 100 ms and sleeps 20 ms,
        // so work on other threads, such as backend calls, can progress.
        long deadline = System.currentTimeMillis() + 20000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void tap(MainActivity activity, String tag) {
        View view = activity.getWindow().getDecorView().findViewWithTag(tag);
        assertNotNull(tag + " in " + texts(activity), view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for a TextView whose text equals the given one; it then walks up to the
     * first view with a click listener and clicks it. A match with no such ancestor returns false,
     * and the search carries on through the rest of the tree.
     */
    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Substring match, so text counts as shown even inside a longer label.
     */
    private static boolean shown(MainActivity activity, String text) {
        for (String shown : texts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view ends the walk for its whole subtree, so a child whose own visibility is
        // VISIBLE is still skipped under a hidden parent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Content descriptions are collected too, so views that carry no TextView text can still
        // be matched.
        if (view.getContentDescription() != null) {
            texts.add(view.getContentDescription().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
