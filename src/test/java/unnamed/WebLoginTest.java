/*
 * Tests how MainActivity handles an app-link Intent that returns a code and a state from the web
 * login. Each test first stores the expected state under pending_app_link_state. It then delivers
 * a link through newIntent, or by calling handleAppLink directly. It polls the main looper until
 * the local backend links this install to the other account, or until the screen shows the
 * refusal. The install's account is found by reading install_id from PreferenceStore and asking
 * the backend which account holds it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import online.bravarix.mycoopvpn.MainActivity;
import stubs.backend.StandInBackend;

/**
 * The web login's return: the app link back to https://vpn-service.example/app/continue checked by
 * MainActivity against the state kept before the login page (stored here: nothing in the app
 * starts the web login), and the code exchanged through the backend stand-in when the screen loads
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {
    /**
     * Its first character is W, so forgedStateIsRefused builds its forgery by putting A in front
     * of the rest.
     */
    private static final String STATE = "Wl0gInStAtE_0123456789-abcdefghijklmnopqrstuvwxyzAB";
    private StandInBackend backend;
    private PreferenceStore prefs;
    private ActivityController<MainActivity> controller;
    private AuthSuccessResult other;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // The account that signs in on the web page.
        other = (AuthSuccessResult) new MobileApiClient(null, 1).startAnonymousAccount(
                new ActivationContext("other-phone", "other-fingerprint", "Other", "android", "1"));
        // setup() takes the activity through create, start and resume, so it is live before any
        // link arrives.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void verifiedAppLinkIsStoredAndExchanged() throws Exception {
        String state = STATE;
        prefs.putString("pending_app_link_state", state);
        // The backend issues a code bound both to the other account and to this exact state.
        String code = backend.webLoginCode(other.userId, state);
        controller.newIntent(link(code, state));
        long deadline = System.currentTimeMillis() + 10000L;
        // Polls for up to 10 seconds. Long.valueOf compares boxed values, so a null account (no
        // install id yet) keeps looping instead of throwing.
        while (!Long.valueOf(other.userId).equals(accountOfThisInstall()) && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertEquals(Long.valueOf(other.userId), accountOfThisInstall());
        assertNull("the state works once", prefs.getString("pending_app_link_state"));
        assertNull("the code is tried once", prefs.getString("pending_app_link_code"));
    }

    @Test
    public void forgedStateIsRefused() throws Exception {
        String state = STATE;
        prefs.putString("pending_app_link_state", state);
        // Changes only index 0. With STATE starting with W, the forged value is A followed by the
        // remaining characters.
        String forged = state.charAt(0) == 'A' ? "B" + state.substring(1) : "A" + state.substring(1);
        String code = backend.webLoginCode(other.userId, forged);
        // handleAppLink returns false and stores no code, while the stored state stays, so a
        // genuine link could still match it later.
        assertFalse(controller.get().handleAppLink(link(code, forged)));
        assertNull(prefs.getString("pending_app_link_code"));
        assertEquals("the app's state is kept", state, prefs.getString("pending_app_link_state"));
        // Twenty idle rounds, about 0.4 seconds plus queued work, give any exchange that was
        // wrongly started time to run before the account check.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertNotEquals(Long.valueOf(other.userId), accountOfThisInstall());
    }

    @Test
    public void refusedAppLinkShowsItsRefusalAndStartsNoAccount() throws Exception {
        prefs.putString("pending_app_link_state", STATE);
        // A code the backend never issued, paired with the correctly stored state.
        controller.newIntent(link("0123456789abcdef", STATE));
        long deadline = System.currentTimeMillis() + 10000L;
        while (!shown(controller.get().getWindow().getDecorView(), "\u0421\u0441\u044b\u043b\u043a\u0430 \u0434\u043b\u044f \u0432\u0445\u043e\u0434\u0430 \u0443\u0441\u0442\u0430\u0440\u0435\u043b\u0430")
                && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertTrue(shown(controller.get().getWindow().getDecorView(), "\u0421\u0441\u044b\u043b\u043a\u0430 \u0434\u043b\u044f \u0432\u0445\u043e\u0434\u0430 \u0443\u0441\u0442\u0430\u0440\u0435\u043b\u0430"));
        // One account, the one setUp created as other, means the refused link led the app to
        // create none of its own.
        assertEquals(1, backend.accountIds().size());
    }

    /**
     * True if any TextView in the tree contains the text, searched depth-first.
     */
    private static boolean shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Intent link(String code, String state) {
        // Code and state are concatenated without encoding, so both must be URL-safe; STATE uses
        // only letters, digits, a dash and an underscore.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://vpn-service.example/app/continue?code=" + code + "&state=" + state));
    }

    private Long accountOfThisInstall() {
        String installId = prefs.getString("install_id");
        // null until the app has written an install id, which keeps the polling loops waiting.
        return installId == null ? null : backend.accountOfInstall(installId);
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20L);
        ShadowLooper.idleMainLooper();
    }
}
