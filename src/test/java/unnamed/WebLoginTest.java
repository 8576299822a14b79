package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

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
 * The web login: the state the app keeps before the login page, the app link back to
 * https://vpn-service.example/app/continue checked by MainActivity, and the code exchanged through
 * the backend stand-in when the screen loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {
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
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void verifiedAppLinkIsStoredAndExchanged() throws Exception {
        String state = new AccessRepository(RuntimeEnvironment.getApplication()).startAppLinkLogin();
        String code = backend.webLoginCode(other.userId, state);
        controller.newIntent(link(code, state));
        long deadline = System.currentTimeMillis() + 10000L;
        while (!Long.valueOf(other.userId).equals(accountOfThisInstall()) && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertEquals(Long.valueOf(other.userId), accountOfThisInstall());
        assertNull("the state works once", prefs.getString("pending_app_link_state"));
        assertNull("the code is tried once", prefs.getString("pending_app_link_code"));
    }

    @Test
    public void forgedStateIsRefused() throws Exception {
        String state = new AccessRepository(RuntimeEnvironment.getApplication()).startAppLinkLogin();
        String forged = state.charAt(0) == 'A' ? "B" + state.substring(1) : "A" + state.substring(1);
        String code = backend.webLoginCode(other.userId, forged);
        assertFalse(controller.get().handleAppLink(link(code, forged)));
        assertNull(prefs.getString("pending_app_link_code"));
        assertEquals("the app's state is kept", state, prefs.getString("pending_app_link_state"));
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertNotEquals(Long.valueOf(other.userId), accountOfThisInstall());
    }

    private static Intent link(String code, String state) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://vpn-service.example/app/continue?code=" + code + "&state=" + state));
    }

    private Long accountOfThisInstall() {
        String installId = prefs.getString("install_id");
        return installId == null ? null : backend.accountOfInstall(installId);
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20L);
        ShadowLooper.idleMainLooper();
    }
}
