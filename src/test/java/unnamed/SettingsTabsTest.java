/*
 * Exercises the apps and settings tabs of MainActivity end to end under Robolectric: split-tunnel
 * selection, the whitelist switch, the no-internet notice, the connection check, support links,
 * announcement marks and the whitelist offer during a stuck connect. Tests usually sign in through
 * signedInScreen, then tap views by tag with tap, which drains the main looper so each step sees
 * the previous one's effect. Network state is faked by rewriting the active network's capabilities
 * and calling the registered callbacks by hand, and asynchronous outcomes are awaited with settle.
 * setUp resets the VPN service's static status fields; tearDown reports a disconnect and stops
 * both engines.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import online.bravarix.mycoopvpn.MainActivity;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import stubs.backend.StandInBackend;

/** The apps and settings tabs' rows and buttons as the screen runs them (issue 15). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabsTest {
    /**
     * Title of the connection-check row; the tests reach that row by its text through clickText,
     * not by a tag.
     */
    private static final String CHECK_ROW = "\u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u044f";

    private StandInBackend backend;
    private Application app;
    /**
     * Set only by tests that build the service; tearDown publishes a disconnect through it so its
     * connected status is not left behind for the next test.
     */
    private MyCoopVpnService service;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        app = RuntimeEnvironment.getApplication();
        // No VPN left up by another test class in this JVM.
        MyCoopVpnService.running = false;
        MyCoopVpnService.isRunning = false;
        MyCoopVpnService.statusName = "disconnected";
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            // Only a test that built a service has one to report through.
            service.publishStatus("disconnected", null, false);
        }
        // Called whether or not the test started either engine.
        mobile.Mobile.stop();
        veltatro.Veltatro.stop();
        backend.stop();
    }

    @Test
    public void savingTwoSelectedAppsStoresThemAndReappliesThem() throws Exception {
        // Three launcher apps are installed but only two are picked, so the saved list also shows
        // that the unpicked one is left out.
        launcherApp("com.example.maps", "Maps");
        launcherApp("com.example.chat", "Chat");
        launcherApp("com.example.game", "Game");
        MainActivity activity = signedInScreen();
        tap(activity, "tab_apps");
        tap(activity, "split_tunnel_all");
        tap(activity, "split_tunnel_app_com.example.maps");
        tap(activity, "split_tunnel_app_com.example.chat");
        tap(activity, "split_tunnel_save");

        PreferenceStore prefs = new PreferenceStore(app);
        assertEquals("selected", prefs.getString("app_traffic_mode"));
        // Packages are stored comma-joined and sorted: chat comes before maps, though maps was
        // tapped first.
        assertEquals("com.example.chat,com.example.maps", prefs.getString("selected_app_packages"));
        assertEquals("com.example.chat,com.example.maps", prefs.getString("allowed_vpn_packages"));
        // get(0) requires the reapply action to be the first service start the activity made.
        // startedServiceActions consumes the queue, so a second call would see only later starts.
        assertEquals("online.bravarix.mycoopvpn.vpn.REAPPLY_SELECTED_APPS", startedServiceActions(activity).get(0));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = online.bravarix.mycoopvpn.vpn.ShadowVpnServiceBuilder.class)
    public void savingAfterASelectedAppWasUninstalledLetsTheConnectStart() throws Exception {
        launcherApp("com.example.maps", "Maps");
        launcherApp("com.example.chat", "Chat");
        MainActivity first = signedInScreen();
        tap(first, "tab_apps");
        tap(first, "split_tunnel_all");
        tap(first, "split_tunnel_app_com.example.maps");
        tap(first, "split_tunnel_app_com.example.chat");
        tap(first, "split_tunnel_save");
        // Maps is uninstalled; the app is opened again and the apps tab saved.
        shadowOf(app.getPackageManager()).removePackage("com.example.maps");
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), "com.example.maps");
        // A fresh activity, as if the app were opened again; the first one is not used after this.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        network(true);
        // Waits until the faked validated Wi-Fi has reached the activity's connection state before
        // saving.
        settle(() -> activity.connectionState.getValue() == VpnState.UNRESTRICTED);
        tap(activity, "tab_apps");
        tap(activity, "split_tunnel_save");
        // Only the still-installed package survives the save.
        assertEquals("com.example.chat", new PreferenceStore(app).getString("selected_app_packages"));

        // The next connect starts.
        tap(activity, "tab_home");
        activity.getPrefs().edit().putBoolean("vpn_disclosure_accepted", true).apply();
        tap(activity, "vpn_toggle");
        // The toggle's VPN permission request shows up as an activity started for result; it is
        // answered with RESULT_OK, as if the user allowed it.
        settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        // A one-element array lets the lambda hand the found intent back out. Each poll consumes
        // one started-service intent, so any start whose action is not the pending connect is
        // skipped.
        Intent[] connect = new Intent[1];
        settle(() -> (connect[0] = shadowOf(activity).getNextStartedService()) != null && connect[0].getAction().endsWith("CONNECT_REAL_PENDING"));
        // The service is built from the very intent the activity sent and given one start command.
        service = Robolectric.buildService(MyCoopVpnService.class, connect[0]).create().startCommand(0, 1).get();
        // Waits for either outcome, so a failed connect ends the wait early and shows up as
        // "error" in the assertion below.
        settle(() -> MyCoopVpnService.statusName.equals("connected") || MyCoopVpnService.statusName.equals("error"));
        assertEquals("connected", MyCoopVpnService.statusName);
    }

    @Test
    public void whitelistSwitchWritesTheTransportMode() throws Exception {
        MainActivity activity = signedInScreen();
        tap(activity, "tab_settings");
        // The first tap stores the whitelist transport mode; the second tap stores the regular one
        // again.
        tap(activity, "settings_whitelist_switch");
        assertEquals("olcrtc_whitelist", new PreferenceStore(app).getString("transport_mode"));
        tap(activity, "settings_whitelist_switch");
        assertEquals("xray", new PreferenceStore(app).getString("transport_mode"));
    }

    @Test
    public void networkWithoutInternetShowsTheNoInternetNotice() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starts from a validated network and waits until the notice is absent, so its later
        // appearance can only come from the change below.
        network(true);
        settle(() -> !texts(activity).contains("\u041d\u0435\u0442 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443"));
        // The Wi-Fi stays connected but gives no internet: the monitor's check tells the screen.
        network(false);
        settle(() -> texts(activity).contains("\u041d\u0435\u0442 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443"));
        assertEquals(VpnState.NO_INTERNET, activity.connectionState.getValue());
        // Signed in, the home tab keeps its cards and says so on the notice line.
        MainActivity signedIn = signedInScreen();
        settle(() -> find(signedIn, "status_notice") != null);
        assertEquals("\u041d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443",
                ((TextView) find(signedIn, "status_notice")).getText().toString());
    }

    @Test
    public void connectionCheckShowsTheLatencyThroughTheEnginesSocksPort() throws Exception {
        // The olcRTC engine serves its SOCKS port, as it does while the whitelist VPN runs.
        // (The port is fixed: another run on the machine may hold it for a while.)
        for (long deadline = System.currentTimeMillis() + 30000L; ; Thread.sleep(500L)) {
            try {
                // The repeat builds a 64-character value.
                mobile.Mobile.startWithTransport("telemost", "datachannel", "room1", "client", "ab".repeat(32), 10818L, "", "");
                // Waits up to 5 s; any exception from either call leads to another attempt.
                mobile.Mobile.waitReady(5000L);
                break;
            } catch (Exception busy) {
                assertTrue(busy.toString(), System.currentTimeMillis() < deadline);
            }
        }
        network(true);
        // The VPN is up on the white lists (an olcRTC session): the whitelist route is measured
        // through the engine's port (ConnectionTaskLambda 12).
        service = Robolectric.buildService(MyCoopVpnService.class).create().get();
        // The flag is written inside a block synchronized on the shared status object.
        synchronized (SessionRegistry.status) {
            SessionRegistry.status.olcrtc = true;
        }
        // Published after the flag is set, so whatever reads the status next finds the session
        // already marked.
        service.publishStatus("connected", null, true);
        MainActivity activity = signedInScreen();
        // The engine and service status must reach the screen before the check is run.
        settle(() -> activity.connectionState.getValue() == VpnState.UNRESTRICTED);
        tap(activity, "tab_settings");
        // clickText climbs from the title to its nearest clickable ancestor; a false return means
        // no matching title was found.
        assertTrue(clickText(activity.getWindow().getDecorView(), CHECK_ROW));
        ShadowLooper.idleMainLooper();
        tap(activity, "connectivity_check");
        settle(() -> find(activity, "connectivity_advice") != null);

        String whitelist = texts(find(activity, "latency_whitelist")).toString();
        // The stored latency is the number the whitelist row must show, followed by its unit
        // suffix.
        String stored = new PreferenceStore(app).getString("last_olcrtc_latency_ms");
        assertNotNull(stored);
        assertTrue(whitelist, whitelist.contains(stored + " \u043c\u0441"));
        // The regular route is not measured while its own VPN runs: the row says why.
        assertTrue(texts(find(activity, "latency_xray")).toString(), texts(find(activity, "latency_xray")).toString().contains("\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0435"));
        String advice = ((TextView) find(activity, "connectivity_advice")).getText().toString();
        // Either of two advice openings passes the assertion.
        assertTrue(advice, advice.startsWith("\u041b\u0443\u0447\u0448\u0435 \u043d\u0430\u0447\u0430\u0442\u044c") || advice.startsWith("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438"));

        // With the VPN down the whitelist route is measured apart (ConnectionTaskLambda 13): without an
        // olcRTC profile kept it fails, and the row keeps the last measurement, marked as such.
        new PreferenceStore(app).remove("olcrtc_import_uris");
        service.publishStatus("disconnected", null, false);
        tap(activity, "connectivity_check");
        // Waits for the marker that the row shows the last measurement, then checks that it
        // carries the same stored number.
        settle(() -> texts(find(activity, "latency_whitelist")).toString().contains("\u041f\u043e\u0441\u043b\u0435\u0434\u043d\u0438\u0439"));
        assertTrue(texts(find(activity, "latency_whitelist")).toString().contains(stored + " \u043c\u0441"));
    }

    @Test
    public void connectionCheckWhileTheOrdinaryVpnRunsAsksToStopIt() throws Exception {
        network(true);
        // The ordinary VPN is up: no olcRTC session, so the white lists can't be measured through it.
        service = Robolectric.buildService(MyCoopVpnService.class).create().get();
        service.publishStatus("connected", null, true);
        String whitelist = checkConnection(signedInScreen());
        assertTrue(whitelist, whitelist.contains("\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0435 VPN \u0434\u043b\u044f \u043e\u0442\u0434\u0435\u043b\u044c\u043d\u043e\u0439"));
    }

    @Test
    public void connectionCheckWithTheVpnOffMeasuresTheWhiteListsOfAnOrdinaryAccount() throws Exception {
        network(true);
        String whitelist = checkConnection(signedInScreen());
        // (?s) lets .* span line breaks in the joined texts: a number followed by the unit must
        // appear, and the last-measurement marker must not.
        assertTrue(whitelist, whitelist.matches("(?s).*\\d+ \u043c\u0441.*") && !whitelist.contains("\u041f\u043e\u0441\u043b\u0435\u0434\u043d\u0438\u0439"));
    }

    @Test
    public void supportRowOpensTelegramAndFallsBackToTheWebPage() throws Exception {
        // checkActivities(true) makes starting an activity fail when no registered activity
        // resolves the intent, so removing the handler package below makes the tg link fail to
        // open.
        shadowOf(app).checkActivities(true);
        ComponentName telegram = new ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity");
        // One handler for the tg scheme and one browser for https, each with a VIEW filter.
        handles(telegram, "tg");
        handles(new ComponentName("com.example.browser", "com.example.browser.Main"), "https");
        MainActivity activity = signedInScreen();
        // The support code is derived from the stored device id; the test needs only that it has
        // at least 4 characters.
        String code = SupportLinks.codeFor(new PreferenceStore(app).getString("active_device_id"));
        assertTrue(code, code.length() >= 4);
        tap(activity, "tab_settings");
        tap(activity, "open_support");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("tg://resolve?domain=example_desk&start=support_" + code, opened.getDataString());
        // The intent is pinned to that package, so once the package is removed below, the tg
        // intent no longer resolves.
        assertEquals("org.telegram.messenger", opened.getPackage());

        // Without a Telegram app, the desk's web page opens with the same code.
        shadowOf(app.getPackageManager()).removePackage("org.telegram.messenger");
        tap(activity, "open_support");
        opened = shadowOf(activity).getNextStartedActivity();
        // The web fallback carries the same code as the tg link.
        assertEquals("https://t.me/example_desk?start=support_" + code, opened.getDataString());
    }

    @Test
    public void supportCodeCopyPutsTheCodeOnTheClipboard() throws Exception {
        MainActivity activity = signedInScreen();
        tap(activity, "tab_settings");
        tap(activity, "support_code");
        android.content.ClipboardManager clipboard = app.getSystemService(android.content.ClipboardManager.class);
        // The clipboard's first item must equal the code derived from the stored device id.
        assertEquals(SupportLinks.codeFor(new PreferenceStore(app).getString("active_device_id")),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void announcementsShownInTheListAreMarkedSeenOnceEach() throws Exception {
        for (String id : new String[] {"an_one", "an_two"}) {
            // Each announcement is live, starting an hour ago and ending a day ahead; its id is
            // also passed as its title.
            backend.publishAnnouncement(id, "general", null, id, id + " body", null, null, "Info",
                    java.time.Instant.now().minusSeconds(3600L).toString(), java.time.Instant.now().plusSeconds(86400L).toString());
        }
        MainActivity activity = signedInScreen();
        tap(activity, "tab_settings");
        tap(activity, "open_announcement_center");
        // Takes the first account id the backend holds.
        long user = backend.accountIds().get(0);
        // Both server-side marks must arrive, and the local seen set must reach 2 entries, before
        // the page is left.
        settle(() -> "seen".equals(backend.markOf(user, "an_one")) && "seen".equals(backend.markOf(user, "an_two")));
        settle(() -> MainActivity.createDeviceStore(activity).getStringSet("seen_ids").size() == 2);
        // Shown again after going back (the marks done): still one mark each.
        tap(activity, "settings_page_back");
        tap(activity, "open_announcement_center");
        // A further second of looper time passes, so any repeated mark request would have been
        // sent before the counts are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, backend.count("POST /api/v1/mobile/announcements/an_one/marks"));
        assertEquals(1, backend.count("POST /api/v1/mobile/announcements/an_two/marks"));
    }

    @Test
    public void appPickedInTheSystemPickerJoinsTheSavedSelection() throws Exception {
        MainActivity activity = signedInScreen();
        tap(activity, "tab_apps");
        tap(activity, "split_tunnel_system_picker");
        // The picker request is answered with a component whose package becomes the selection.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.PICK_ACTIVITY", picker.getAction());
        Intent picked = new Intent().setComponent(new ComponentName("com.example.maps", "com.example.maps.Main"));
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, picked);
        ShadowLooper.idleMainLooper();

        PreferenceStore prefs = new PreferenceStore(app);
        assertEquals("selected", prefs.getString("app_traffic_mode"));
        assertEquals("com.example.maps", prefs.getString("selected_app_packages"));
        assertTrue(startedServiceActions(activity).contains("online.bravarix.mycoopvpn.vpn.REAPPLY_SELECTED_APPS"));
        // Nothing is left pending once the picked app has been applied.
        assertNull(activity.pendingAction.getValue());
    }

    @Test
    public void hangingConnectOffersTheWhitelistAndItsButtonConnectsThroughIt() throws Exception {
        MainActivity activity = signedInScreen();
        network(true);
        // The connect starts on a validated network, so its delay is not blamed on the network.
        settle(() -> activity.connectionState.getValue() == VpnState.UNRESTRICTED);
        activity.getPrefs().edit().putBoolean("vpn_disclosure_accepted", true).apply();
        tap(activity, "vpn_toggle");
        settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        settle(() -> startedServiceActions(activity).contains("online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING"));
        // The service reports connecting and never connected: after 45 s the white lists are offered.
        service = Robolectric.buildService(MyCoopVpnService.class).create().get();
        service.publishStatus("connecting", null, false);
        // The first idle delivers the status; the 46 s idle then moves the looper clock past the
        // 45 s wait.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(46, java.util.concurrent.TimeUnit.SECONDS);
        settle(() -> find(activity, "whitelist_offer") != null);
        // The offer stays until the user takes it.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull(find(activity, "whitelist_offer"));

        tap(activity, "whitelist_offer_connect");
        // Taking the offer stores the whitelist transport mode at once, before a new VPN
        // permission request appears.
        assertEquals("olcrtc_whitelist", new PreferenceStore(app).getString("transport_mode"));
        settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        // This time the pending-connect action started is the olcrtc one, not the regular one.
        settle(() -> startedServiceActions(activity).contains("online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING"));
        // The restricted bootstrap ran first: its white-list hosts are kept.
        assertNotNull(new PreferenceStore(app).getString("whitelist_hosts"));
    }

    @Test
    public void connectOnARestrictedNetworkOffersTheWhitelistAfterOneSecond() throws Exception {
        MainActivity activity = signedInScreen();
        activity.getPrefs().edit().putBoolean("vpn_disclosure_accepted", true).apply();
        // Mobile data that is up but never validated: the monitor reports the restricted network.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Cellular with INTERNET and NOT_VPN but no VALIDATED capability.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The callbacks are copied first, so a callback that unregisters while being called does
        // not disturb the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
        // Compared by identity against the singleton.
        settle(() -> activity.connectionState.getValue() == VpnStates.INSTANCE);
        tap(activity, "vpn_toggle");
        settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        settle(() -> startedServiceActions(activity).contains("online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING"));
        // The service reports connecting: one second later the white lists are offered.
        service = Robolectric.buildService(MyCoopVpnService.class).create().get();
        service.publishStatus("connecting", null, false);
        ShadowLooper.idleMainLooper();
        // One second of looper time is enough here, against 46 s in the test above.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        settle(() -> find(activity, "whitelist_offer") != null);
        // The offer's text must start with the opening for this case.
        assertTrue(((TextView) find(activity, "whitelist_offer")).getText().toString().startsWith("\u041e\u0431\u044b\u0447\u043d\u043e\u0435"));
    }

    // Helpers.

    private MainActivity signedInScreen() throws Exception {
        AccessRepository repository = new AccessRepository(app);
        // The fetch runs before the activity is built; its user id is needed to set the
        // subscription.
        AccountState account = (AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
        // The backend stand-in answers unpaid: the test pays for this account.
        backend.setSubscription(account.userId, true, "pro_month", "Pro", "active", java.time.Instant.now().plusSeconds(30L * 86400L).toString(), false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first load's posted work run before the caller starts tapping.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The settings tab's connection check run once, after the screen's load kept the account's profiles: the white-list row's texts. */
    private String checkConnection(MainActivity activity) {
        // Waits for the profile list that the screen's load stores, so the check has a profile to
        // measure with.
        settle(() -> new PreferenceStore(app).getString("olcrtc_import_uris") != null);
        tap(activity, "tab_settings");
        // The check row is entered by its title, then the check button is tapped inside the page
        // it opens.
        assertTrue(clickText(activity.getWindow().getDecorView(), CHECK_ROW));
        ShadowLooper.idleMainLooper();
        tap(activity, "connectivity_check");
        settle(() -> find(activity, "connectivity_advice") != null);
        return texts(find(activity, "latency_whitelist")).toString();
    }

    /**
     * Registers both an installed package and a launcher resolve entry, the two things the
     * uninstall test removes again.
     */
    private void launcherApp(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = pkg;
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(installed);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /**
     * Makes component resolve VIEW intents with the given scheme in the default category.
     */
    private void handles(ComponentName component, String scheme) throws Exception {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The active network's capabilities change (with or without internet), and the callbacks hear of it. */
    private void network(boolean internet) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        // Without internet, INTERNET and VALIDATED are both left out while the transport stays
        // Wi-Fi, so the network still looks connected.
        if (internet) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(network, caps);
        // Copied first, so a callback that unregisters during its call does not disturb the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(network, caps);
        }
    }

    private static List<String> startedServiceActions(MainActivity activity) {
        List<String> actions = new ArrayList<>();
        // Drains the activity's started-service queue: each call consumes the intents, so a later
        // call sees only newer starts.
        for (Intent started; (started = shadowOf(activity).getNextStartedService()) != null; ) {
            actions.add(started.getAction());
        }
        return actions;
    }

    /**
     * Each pass checks the condition, fails once 30 s of wall time have passed, advances the main
     * looper clock by 100 ms and sleeps 20 ms for background threads.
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

    private static View find(MainActivity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static void tap(MainActivity activity, String tag) {
        View view = find(activity, tag);
        // The failure message lists the screen's visible texts, to show what was on screen when
        // the tag was missing.
        assertNotNull(tag + " in " + texts(activity), view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for a view whose text matches exactly. On a match, it walks up the
     * parents to the nearest view with a click listener and returns what performClick returns. A
     * match with no clickable ancestor does not stop the search, which goes on to later views.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> texts(MainActivity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The same walk as in SettingsSectionContentTest, but a null view gives an empty list, so
     * texts(find(...)) works when the tag is missing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
