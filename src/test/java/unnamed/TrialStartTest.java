/*
 * Drives MainActivity under Robolectric against a local backend whose trial capability is set to
 * play_integrity. The device reports validated Wi-Fi before the activity is built. The button is
 * found by searching the view tree for its label text. The test then waits for the notice and
 * checks the backend's request log: exactly three requests to the time endpoint and none to any
 * trial endpoint.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import online.bravarix.mycoopvpn.MainActivity;
import stubs.backend.StandInBackend;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The start step's "start free" button: the session starts, the server clock is read, and the
 * automatic trial ends unavailable on this build's "direct" channel, whatever the backend offers.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialStartTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        // setUp runs before each test, so the key store replacement is in place before the
        // activity is built.
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startFreeEndsWithTheTrialUnavailable() throws Exception {
        backend.setTrialCapability("play_integrity", true, true, null);
        // The device's Wi-Fi has internet.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Wi-Fi transport plus internet and validated capabilities are set on the active network
        // before the activity exists, so the app's first connectivity check sees a working
        // connection.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();

        View start = await(screen, "\u041d\u0410\u0427\u0410\u0422\u042c \u0411\u0415\u0421\u041f\u041b\u0410\u0422\u041d\u041e");
        // The label's TextView need not be clickable itself, so the loop climbs to the nearest
        // clickable ancestor. If await timed out, start is null and this line throws.
        while (!start.isClickable()) {
            start = (View) start.getParent();
        }
        start.performClick();

        View notice = await(screen, "\u0410\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u043f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0432 \u044d\u0442\u043e\u0439 \u0432\u0435\u0440\u0441\u0438\u0438 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
        assertNotNull("trial's end shown", notice);
        assertEquals("status_notice", notice.getTag());
        // The count must be exactly three; one clock read more or fewer fails the test.
        assertEquals(3, backend.requestLog().stream().filter(line -> line.contains("/mobile/time")).count());
        assertTrue(backend.requestLog().stream().noneMatch(line -> line.contains("/mobile/trial/")));
    }

    /**
     * Polls find every 20 ms for up to 10 seconds, idling the main looper between tries so posted
     * UI work runs. Returns null if the text never appears.
     */
    private static View await(View screen, String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000L;
        View found;
        while ((found = find(screen, text)) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20L);
            ShadowLooper.idleMainLooper();
        }
        return found;
    }

    /**
     * Depth-first search for a TextView whose text contains the string. Children are visited in
     * index order, so the first match in that order is returned.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
