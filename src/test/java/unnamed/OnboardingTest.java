/*
 * Runs the onboarding on a simulated cellular network with no account and a pending bootstrap
 * olcRTC profile in preferences, then taps the white-list step's connect button. Setup makes the
 * backend pay for each account it creates, unless a test replaces that hook. It also installs the
 * test Android key store and marks the active network as cellular, internet-capable and not a VPN.
 * consentUntil grants every VPN consent request while idling until the session tabs or a refusal
 * appear. Teardown stops the tunnel library, then the backend.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import mobile.Mobile;
import online.bravarix.mycoopvpn.MainActivity;
import stubs.backend.StandInBackend;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * On a restricted network without an account, the white-list step's connect creates the account
 * through the olcRTC bootstrap tunnel (SOCKS 127.0.0.1:10819) and leaves the backend's white-list
 * profile pending for the VPN.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The room is bootstrap-room and the key is 64 hex characters; the first test later checks
     * that the pending profile uses a different room.
     */
    private static final String BOOTSTRAP_URI =
            "olcrtc://jitsi?datachannel@bootstrap-room#" + "ab".repeat(32) + "$bootstrap";
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        // The backend stand-in answers unpaid: the test pays for the account the onboarding creates.
        backend.onAccountCreated(userId -> backend.setSubscription(userId, true, "pro_month", "Pro", "active",
                java.time.Instant.now().plusSeconds(30L * 86400L).toString(), false));
        AndroidKeyStoreStandIn.install();
        Application application = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Together these three capabilities describe a plain mobile data network, the restricted
        // case this test covers.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        // Attaches the capabilities to the current active network, so a capability query on it
        // returns them.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The bootstrap profile an offline activation package brought.
        new PreferenceStore(application).putString("offline_activation_pending_olcrtc_uri", BOOTSTRAP_URI);
    }

    @After
    public void tearDown() throws Exception {
        // Mobile.stop runs before backend.stop, so the tunnel that onboarding started is shut down
        // first.
        Mobile.stop();
        backend.stop();
    }

    @Test
    public void whitelistConnectCreatesTheAccountOverTheTunnelAndLeavesAPendingProfile() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Setting connectionState directly moves the screen to the step this test drives.
        activity.connectionState.setValue(VpnStates.INSTANCE);
        // await polls for up to 5 s for a TextView with exactly this text, and clickable then
        // climbs to the ancestor that takes clicks.
        View connect = await(screen, "\u041f\u041e\u0414\u041a\u041b\u042e\u0427\u0418\u0422\u042c\u0421\u042f", 5000L);
        assertNotNull("white-list step", connect);
        clickable(connect).performClick();
        consentUntil(activity, () -> screen.findViewWithTag("tab_home") != null);

        PreferenceStore prefs = new PreferenceStore(activity);
        String installId = prefs.getString("install_id");
        // install_id ties this install to the account the backend created over the tunnel.
        assertNotNull("account of this install", backend.accountOfInstall(installId));
        assertNotNull(prefs.getString("access_token"));
        assertNotNull(prefs.getString("active_device_id"));
        assertEquals("olcrtc_whitelist", prefs.getString("transport_mode"));
        // The pending profile is the backend's white-list profile, not the bootstrap one.
        assertNotNull(prefs.getString("pending_olcrtc_key_hex"));
        // A room other than bootstrap-room shows the pending profile came from the backend after
        // sign-up.
        assertNotEquals("bootstrap-room", prefs.getString("pending_olcrtc_room_id"));
        // The session is shown.
        assertNotNull(screen.findViewWithTag("tab_home"));
    }

    @Test
    public void aRefusalShowsWhileTheNetworkIsStillRestricted() throws Exception {
        // The account the onboarding creates has no access: the backend refuses its profiles.
        backend.onAccountCreated(userId -> { });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        activity.connectionState.setValue(VpnStates.INSTANCE);
        clickable(await(screen, "\u041f\u041e\u0414\u041a\u041b\u042e\u0427\u0418\u0422\u042c\u0421\u042f", 5000L)).performClick();
        String refusal = "\u0421\u0435\u0442\u044c \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0430. \u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u043f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434 \u0447\u0435\u0440\u0435\u0437 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438.";
        consentUntil(activity, () -> find(screen, refusal) != null);
        assertNotNull(find(screen, refusal));
    }

    /** Idles (up to 40 s) until done, giving the VPN consent that the onboarding asks first. */
    private static void consentUntil(MainActivity activity, java.util.function.BooleanSupplier done) throws InterruptedException {
        // A 40 s deadline. Every 50 ms it idles the looper and answers any pending
        // activity-for-result with RESULT_OK, however many the onboarding makes, before checking
        // done again.
        long deadline = System.currentTimeMillis() + 40000L;
        while (System.currentTimeMillis() < deadline && !done.getAsBoolean()) {
            Thread.sleep(50L);
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
            if (consent != null) {
                shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
            }
        }
    }

    private static View await(View screen, String text, long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            View found = find(screen, text);
            if (found != null) {
                return found;
            }
            Thread.sleep(20L);
        }
        // null on timeout, so the caller's assertNotNull reports the missing step.
        return null;
    }

    private static View find(View view, String text) {
        // An exact match against the CharSequence, unlike the substring match shown uses in the
        // status test.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Climbs parents until a clickable view. If none is found, it returns the last View reached,
     * whose parent is not a View. A null input returns null.
     */
    private static View clickable(View view) {
        View current = view;
        while (current != null && !current.isClickable() && current.getParent() instanceof View) {
            current = (View) current.getParent();
        }
        return current;
    }
}
