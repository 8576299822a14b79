/*
 * Drives MainActivity and MyCoopVpnService under Robolectric. It checks the notification posted
 * with id 2401 on a restricted network, and a dialog shown once for a set manufacturer while the
 * VPN runs. setUp signs in through AccessRepository and gives that account an active paid
 * subscription on the local backend. restrictedNetwork feeds unvalidated cellular capabilities to
 * every registered network callback. Tests follow the notification's saved intent back into the
 * activity, answer the VPN consent request, and check the action of the started service. settle
 * drives the main looper until each expected state arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import online.bravarix.mycoopvpn.MainActivity;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import stubs.backend.StandInBackend;

/** The whitelist suggestion (notification 2401) and the Huawei background dialog (issue 15). */
@RunWith(RobolectricTestRunner.class)
public class WhitelistNoticeTest {
    private StandInBackend backend;
    private Application app;
    private MyCoopVpnService service;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the app is allowed to post notification 2401.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        AccessRepository repository = new AccessRepository(app);
        // runBlocking makes sure the account is fetched before its userId is used to set the
        // subscription.
        AccountState account = (AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
        // The backend stand-in answers unpaid: the test pays for this account.
        backend.setSubscription(account.userId, true, "pro_month", "Pro", "active", java.time.Instant.now().plusSeconds(30L * 86400L).toString(), false);
    }

    @After
    public void tearDown() {
        // The service's published state is static: it goes back to disconnected for later tests.
        if (service != null) {
            service.publishStatus("disconnected", null, false);
        }
        backend.stop();
    }

    @Test
    public void restrictedNetworkPostsTheSuggestionAndItsTapStartsTheWhitelistConnect() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // the flag is visible before restrictedNetwork runs.
        activity.getPrefs().edit().putBoolean("vpn_disclosure_accepted", true).apply();
        restrictedNetwork();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        settle(() -> shadowOf(nm).getNotification(2401) != null);
        // Posting the suggestion leaves connectionState at VpnStates.INSTANCE; the notice alone
        // starts no connection.
        assertEquals(VpnStates.INSTANCE, activity.connectionState.getValue());

        // The tap opens the screen with the notification's intent.
        Notification notification = shadowOf(nm).getNotification(2401);
        // getSavedIntent returns the Intent wrapped in the notification's PendingIntent, which
        // must target MainActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Delivering the tap must cancel notification 2401 and switch transport_mode to
        // olcrtc_whitelist, as the next assertions check.
        activity.onNewIntent(tap);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(nm).getNotification(2401));
        settle(() -> "olcrtc_whitelist".equals(new PreferenceStore(app).getString("transport_mode")));
        // The VPN consent is asked, then the service is started on the whitelist profile.
        settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Answers the consent activity with RESULT_OK, after which the activity must start the
        // service.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void connectedWhiteListsDropTheNoticeToTurnThemOn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.getPrefs().edit().putBoolean("vpn_disclosure_accepted", true).apply();
        restrictedNetwork();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        settle(() -> shadowOf(nm).getNotification(2401) != null);
        // Same tap and consent steps as the previous test, condensed, so the service start is
        // requested before the status is published.
        activity.onNewIntent(shadowOf(shadowOf(nm).getNotification(2401).contentIntent).getSavedIntent());
        settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle(() -> shadowOf(app).peekNextStartedService() != null);
        // The service reports the white lists connected.
        service = Robolectric.buildService(MyCoopVpnService.class).create().get();
        service.publishStatus("connected", null, true);
        // Waits for the connected status text first, so the absence check below cannot pass just
        // because the screen has not updated yet.
        settle(() -> shown(activity.getWindow().getDecorView(), "VPN \u041f\u041e\u0414\u041a\u041b\u042e\u0427\u0401\u041d"));
        assertFalse(shown(activity.getWindow().getDecorView(), "\u0432\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438"));
    }

    @Test
    public void huaweiDialogShowsOnceWhileTheVpnRuns() throws Exception {
        // Robolectric resets ShadowBuild between tests, so this manufacturer applies to this test
        // only.
        ShadowBuild.setManufacturer("HUAWEI");
        // The service reports connected before the activity exists, so the dialog must appear
        // during the activity's first setup.
        service = Robolectric.buildService(MyCoopVpnService.class).create().get();
        service.publishStatus("connected", null, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The flag is already stored while the dialog is showing, before any button is pressed.
        assertTrue(controller.get().getPrefs().getBoolean("huawei_background_explained", false));
        // Its button opens the Huawei app launch settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.huawei.systemmanager", shadowOf(controller.get()).getNextStartedActivity().getComponent().getPackageName());
        // reset clears the latest dialog, so a null after pause and resume shows that no second
        // dialog opened.
        ShadowAlertDialog.reset();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Mobile data that is up but never validated: only allow-listed sites answer. */
    private void restrictedNetwork() {
        // Without NET_CAPABILITY_VALIDATED the cellular network is up but not validated; NOT_VPN
        // marks it as a network other than a VPN.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        // Iterates over a copy, so a callback that registers or unregisters during
        // onCapabilitiesChanged cannot disturb the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(network, caps);
        }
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

    /**
     * Each round first fails the test once 30 seconds have passed. It then runs main-looper tasks
     * due within 100 ms and sleeps 20 ms so background threads progress. An interrupt becomes an
     * AssertionError because settle declares no checked exceptions.
     */
    private static void settle(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
