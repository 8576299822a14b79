/*
 * Starts MyCoopVpnService through a Robolectric ServiceController, with shadows for the VpnService
 * builder and the network connection, and gathers its STATUS_CHANGED broadcasts into statuses.
 * setUp gives the account a 30-day subscription and marks the active network as validated Wi-Fi.
 * managedWhitelist stores a backend-issued whitelist profile and its lease under the preference
 * keys read by CONNECT_OLCRTC_PENDING. The tests then drive the service's UnderlayNetworkCallback,
 * its alarm intents and the backend's health, and check statuses, preferences, backend requests
 * and connection reports. tearDown disconnects a service still running and waits for
 * "disconnected" before the backend stops.
 */
package online.bravarix.mycoopvpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import online.bravarix.mycoopvpn.MainActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;
import stubs.backend.StandInBackend;
import unnamed.AccessRepository;
import unnamed.AccountState;
import unnamed.BootIdentity;
import unnamed.MobileApiClient;
import unnamed.PreferenceStore;
import unnamed.UnderlayNetworkCallback;
import unnamed.VpnProfile;

/**
 * The service's background jobs (reconnect, whitelist fallback, lease check, auto transport, lease
 * acks) from a service started as MainActivity starts it, through the engine and backend stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowNetworkConnection.class})
public class MyCoopVpnServiceBackgroundTest {
    private StandInBackend backend;
    private Application app;
    private PreferenceStore prefs;
    // A synchronized list, and awaitStatus also holds its lock while iterating, as
    // Collections.synchronizedList requires.
    private final List<Intent> statuses = Collections.synchronizedList(new ArrayList<>());
    // Set by start or by a test itself; tearDown and the helpers send further commands through it.
    private ServiceController<MyCoopVpnService> controller;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
        // A non-exported receiver for the status action that keeps every intent in arrival order;
        // the list is cleared only by the tests.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent);
            }
        }, new IntentFilter("online.bravarix.mycoopvpn.vpn.STATUS_CHANGED"), Context.RECEIVER_NOT_EXPORTED);
        AccessRepository repository = new AccessRepository(app);
        // The first fetch gives the userId, the subscription is set to end 30 days out, and the
        // second fetch lets the app hold it as active.
        AccountState account = (AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.fetchAccount(c));
        backend.setSubscription(account.userId, true, "pro_month", "Pro", "active", Instant.now().plusSeconds(86400L * 30L).toString(), false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.fetchAccount(c));
        validatedWifi();
    }

    @After
    public void tearDown() throws Exception {
        // Only a running service gets a DISCONNECT, with startId 99 so it differs from the tests'
        // own ids.
        if (MyCoopVpnService.running) {
            controller.withIntent(action("DISCONNECT")).startCommand(0, 99);
            awaitStatus("disconnected", 10000);
        }
        backend.stop();
    }

    // An explicit intent to the service whose action is the package prefix plus the given name.
    private static Intent action(String name) {
        return new Intent(RuntimeEnvironment.getApplication(), MyCoopVpnService.class).setAction("online.bravarix.mycoopvpn.vpn." + name);
    }

    // Scans every status collected so far, not only new ones, which is why the tests clear
    // statuses before waiting for a state that may already have been seen. The main looper is
    // idled first so pending broadcasts reach the receiver, and polls are 50 ms apart.
    private Intent awaitStatus(String state, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (statuses) {
                for (Intent intent : statuses) {
                    if (state.equals(intent.getStringExtra("state"))) {
                        return intent;
                    }
                }
            }
            Thread.sleep(50);
        }
        // On timeout the error lists each state seen with its message, the service's debug log if
        // readable, and the stacks of threads named MyCoop*.
        List<String> seen = new ArrayList<>();
        synchronized (statuses) {
            for (Intent intent : statuses) {
                seen.add(intent.getStringExtra("state") + "(" + intent.getStringExtra("message") + ")");
            }
        }
        String log;
        try {
            log = new String(java.nio.file.Files.readAllBytes(new java.io.File(app.getExternalFilesDir(null), "mycoopvpn_debug.log").toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            log = "no debug log";
        }
        StringBuilder threads = new StringBuilder();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            if (entry.getKey().getName().startsWith("MyCoop")) {
                threads.append(entry.getKey().getName()).append(java.util.Arrays.toString(entry.getValue())).append('\n');
            }
        }
        throw new AssertionError("no status " + state + "; seen " + seen + "\n" + log + threads);
    }

    // Whatever network the shadow ConnectivityManager reports as active; the tests treat it as the
    // Wi-Fi.
    private Network wifi() {
        return app.getSystemService(ConnectivityManager.class).getActiveNetwork();
    }

    /** The active network as a validated Wi-Fi with a DNS server. */
    private void validatedWifi() throws Exception {
        // The capabilities and the link properties are set on the same active network that wifi()
        // returns later.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(wifi(), caps);
        LinkProperties link = new LinkProperties();
        link.setInterfaceName("wlan0");
        link.addDnsServer(InetAddress.getByName("192.168.1.1"));
        shadowOf(cm).setLinkProperties(wifi(), link);
    }

    /** The service's registered network callback (INTERNET, NOT_VPN). */
    private UnderlayNetworkCallback networkCallback() {
        // Returns the first registered callback of the service's type; it fails if the service has
        // not registered one yet.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            if (callback instanceof UnderlayNetworkCallback) {
                return (UnderlayNetworkCallback) callback;
            }
        }
        throw new AssertionError("no network callback registered");
    }

    /**
     * The account's whitelist profile as the backend hands it out (GET /mobile/profiles), stored as
     * the pending profile and as the device's managed candidate with its lease.
     */
    private VpnProfile managedWhitelist() throws Exception {
        MobileApiClient client = new MobileApiClient(null, 1);
        // Takes the first profile the backend serves for the olcrtc kind, using the stored access
        // token.
        VpnProfile profile = client.fetchProfiles(prefs.getString("access_token"), "olcrtc").profiles.get(0);
        // applyProfiles writes the pending_olcrtc_* values, which the candidate below reads, so it
        // must run first.
        new AccessRepository(app).applyProfiles(Collections.singletonList(profile.outbound));
        String deviceId = prefs.getString("active_device_id");
        // The lease records the monotonic clock and the boot id at hand-out. The revoked-lease
        // test then moves that clock forward past the lease's time.
        JSONObject lease = new JSONObject().put("lease_id", profile.leaseId).put("holder_id", profile.holderId)
                .put("generation", profile.generation).put("lease_token", profile.leaseToken)
                .put("expires_at_epoch_ms", profile.expiresAtEpochMs).put("server_time_epoch_ms", profile.serverTimeEpochMs)
                .put("ack_required", profile.ackRequired).put("elapsed_realtime_ms", SystemClock.elapsedRealtime())
                .put("boot_discriminator", BootIdentity.currentBootId(app));
        JSONObject candidate = new JSONObject().put("profile_id", profile.id).put("name", profile.name)
                .put("provider", prefs.getString("pending_olcrtc_provider")).put("transport", prefs.getString("pending_olcrtc_transport"))
                .put("room_id", prefs.getString("pending_olcrtc_room_id")).put("key_hex", prefs.getString("pending_olcrtc_key_hex"))
                .put("device_id", deviceId).put("lease", lease);
        // The same one-element candidate array is stored as both the managed and the pending
        // candidates, bound to the active device.
        prefs.putString("olcrtc_managed_candidates", new JSONArray().put(candidate).toString());
        prefs.putString("pending_olcrtc_candidates", new JSONArray().put(candidate).toString());
        prefs.putString("olcrtc_managed_required_device_id", deviceId);
        prefs.putString("pending_profile_id", profile.id);
        return profile;
    }

    private void start(String actionName) {
        // create() then startCommand with startId 1, as the first command of the service's life.
        controller = Robolectric.buildService(MyCoopVpnService.class, action(actionName));
        controller.create().startCommand(0, 1);
    }

    @Test
    public void lostUnderlayReconnectsAndEndsConnected() throws Exception {
        managedWhitelist();
        start("CONNECT_OLCRTC_PENDING");
        awaitStatus("connected", 30000);
        // Cleared so the "connected" awaited after the reconnect cannot be the first connection's
        // status.
        statuses.clear();
        Network network = wifi();
        UnderlayNetworkCallback callback = networkCallback();
        // As the system does on registration, the callback first hears of the current network.
        callback.onAvailable(network);
        // onAvailable must be handled before onLost is sent, or the service would lose a network
        // it never recorded.
        awaitNetworkEvents();
        callback.onLost(network);
        awaitStatus("reconnecting", 10000);
        callback.onAvailable(network);
        // Up to 60 s, since the reconnect goes through the whole start again.
        Intent again = awaitStatus("connected", 60000);
        assertEquals("olcrtc_whitelist", again.getStringExtra("transport_mode"));
        assertEquals("olcrtc", prefs.getString("active_vpn_mode"));
        // Connected again: the wake lock is held, with the 45 s health tick posted.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // After reconnecting, busy is set again, so the health tick runs as in a fresh connection.
        assertTrue(controller.get().busy.get());
    }

    @Test
    public void failingOlcrtcStartFallsBackToTheCachedXrayProfile() throws Exception {
        managedWhitelist();
        // The cached Xray profile points its vless outbound at the backend's local port, so the
        // fallback can reach something.
        int port = java.net.URI.create(backend.baseUrl()).getPort();
        prefs.putString("cached_xray_profile_id", "nl-1");
        prefs.putString("cached_xray_config", "{\"outbounds\":[{\"protocol\":\"vless\",\"settings\":{\"vnext\":[{\"address\":\"127.0.0.1\",\"port\":" + port + "}]}}]}");
        // Another program holds the olcRTC SOCKS port: the engine can't listen, its start fails.
        try (ServerSocket taken = new ServerSocket(10818, 50, InetAddress.getByName("127.0.0.1"))) {
            start("CONNECT_OLCRTC_PENDING");
            // The socket stays bound until the fallback status arrives, and only then does
            // try-with-resources release it.
            Intent fallback = awaitStatus("connected_whitelist_fallback", 120000);
            assertTrue(fallback.getBooleanExtra("connected", false));
        }
        assertEquals("xray_whitelist_fallback", prefs.getString("active_vpn_mode"));
        assertEquals("nl-1", prefs.getString("active_xray_profile_id"));
        // At least one HEAD ping was sent to the backend during the fallback.
        assertTrue(backend.count("HEAD /api/v1/mobile/ping") >= 1);
    }

    @Test
    public void revokedLeaseStopsTheTunnel() throws Exception {
        managedWhitelist();
        start("CONNECT_OLCRTC_PENDING");
        awaitStatus("connected", 30000);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The next alarm the shadow holds is expected to be the lease check the connection
        // scheduled.
        ShadowAlarmManager.ScheduledAlarm check = alarms.peekNextScheduledAlarm();
        assertNotNull("lease check alarm", check);
        Intent checkIntent = shadowOf(check.operation).getSavedIntent();
        assertEquals("online.bravarix.mycoopvpn.vpn.MANAGED_LEASE_CHECK", checkIntent.getAction());
        // The lease's time runs out on the monotonic clock (6 h from the backend's hand-out), then
        // the alarm comes: a lease that can no longer be counted as running is revoked.
        ShadowSystemClock.advanceBy(Duration.ofHours(7));
        statuses.clear();
        // The alarm's intent is delivered straight to the service as a new start command.
        controller.withIntent(checkIntent).startCommand(0, 2);
        // The service stops as for an invalid lease: the error status asks the user to connect again.
        Intent stopped = awaitStatus("error", 10000);
        assertFalse(stopped.getBooleanExtra("connected", true));
        assertFalse(MyCoopVpnService.running);
        // -1 means no SOCKS5 listener answers on the olcRTC port after the stop.
        assertEquals(-1, socksGreeting());
        assertNull(prefs.getString("active_vpn_mode"));
        // The service stopped itself rather than being stopped by the test.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void autoModeSwitchesFromXrayToWhitelistsWhenTheDirectProbeFailsAndReportsTheWholeSession() throws Exception {
        managedWhitelist();
        // Auto transport with an Xray config pending: the service first connects over Xray.
        prefs.putString("transport_preference", "auto");
        prefs.putString("pending_xray_config", MyCoopVpnServiceTest.XRAY_CONFIG);
        start("CONNECT_REAL_PENDING");
        awaitStatus("connected", 10000);
        long connectedAt = System.currentTimeMillis();
        assertEquals("xray", prefs.getString("transport_mode"));
        // The direct probe of the physical network fails (the backend's health check answers 503).
        backend.setHealthy(false);
        statuses.clear();
        // Two network changes (the Wi-Fi comes, then its DNS server changes), each checked in auto
        // mode: two direct failures in a row switch to the whitelists.
        UnderlayNetworkCallback callback = networkCallback();
        callback.onAvailable(wifi());
        awaitNetworkEvents();
        // Waits for the first change's check thread to finish, so both direct failures are counted
        // before the switch is awaited.
        awaitIdleChecks();
        LinkProperties link = new LinkProperties();
        link.setInterfaceName("wlan0");
        link.addDnsServer(InetAddress.getByName("192.168.1.2"));
        callback.onLinkPropertiesChanged(wifi(), link);
        awaitNetworkEvents();
        awaitIdleChecks();
        // The switch shows up as a new connected status carrying the whitelist transport.
        Intent switched = awaitStatus("connected", 30000);
        assertEquals("olcrtc_whitelist", switched.getStringExtra("transport_mode"));
        assertEquals("olcrtc_whitelist", prefs.getString("transport_mode"));
        assertEquals("olcrtc", prefs.getString("active_vpn_mode"));
        // The log must include the 503 health answers the direct probe received.
        assertTrue(backend.requestLog().toString(), backend.requestLog().contains("GET /api/v1/health 503"));
        // The switch is no end of the session: its one report starts at the Xray connection.
        assertTrue(disconnectAndReportStart() <= connectedAt);
    }

    /** Waits until the service's command executor has handled the network events given so far. */
    private void awaitNetworkEvents() throws Exception {
        // An empty task is queued behind the submitted network events, and get() blocks until it
        // has run.
        controller.get().commandExecutor.submit(() -> { }).get();
    }

    /** Waits until no auto-transport check thread of the service runs. */
    private static void awaitIdleChecks() throws InterruptedException {
        // Sleeps at least 200 ms before the first check, then polls every 200 ms for up to 20 s.
        // On timeout it returns without failing.
        long deadline = System.currentTimeMillis() + 20000;
        do {
            Thread.sleep(200);
        } while (threadRuns("MyCoopAutoNetworkChange") && System.currentTimeMillis() < deadline);
    }

    // Threads are matched by name prefix across all live threads.
    private static boolean threadRuns(String name) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void leaseAckIsSentAndLeavesTheOutbox() throws Exception {
        VpnProfile profile = managedWhitelist();
        start("CONNECT_OLCRTC_PENDING");
        awaitStatus("connected", 30000);
        long deadline = System.currentTimeMillis() + 20000;
        // Polls every 100 ms for up to 20 s until the outbox key is removed, meaning the ack was
        // sent.
        while (prefs.getString("managed_lease_ack_outbox") != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertNull(prefs.getString("managed_lease_ack_outbox"));
        // The backend's lease for the active device must now be marked acknowledged, and the log
        // must hold the ack POST answered 200.
        assertEquals("acknowledged", backend.leaseStatus(Long.parseLong(prefs.getString("active_device_id"))));
        assertTrue(backend.requestLog().contains("POST /api/v1/mobile/leases/" + profile.leaseId + "/ack 200"));
    }

    @Test
    public void whitelistConnectFromTheScreenAcknowledgesItsLeaseAndSetsTheLeaseCheck() throws Exception {
        // Whitelist transport is preset, and the disclosure flag is stored in mycoopvpn_ui before
        // the screen is built.
        prefs.putString("transport_mode", "olcrtc_whitelist");
        app.getSharedPreferences("mycoopvpn_ui", 0).edit().putBoolean("vpn_disclosure_accepted", true).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.getWindow().getDecorView().findViewWithTag("vpn_toggle").performClick();
        // The toggle starts an activity for a result, which is answered with RESULT_OK so the
        // screen can go on to start the service.
        settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle(() -> shadowOf(app).peekNextStartedService() != null);
        // The application only records the started service. The test runs that intent through a
        // ServiceController itself.
        Intent connect = shadowOf(app).getNextStartedService();
        assertEquals("online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING", connect.getAction());
        controller = Robolectric.buildService(MyCoopVpnService.class, connect);
        controller.create().startCommand(0, 1);
        awaitStatus("connected", 30000);
        settle(() -> "acknowledged".equals(backend.leaseStatus(Long.parseLong(prefs.getString("active_device_id")))));
        boolean leaseCheck = false;
        // The lease-check alarm is searched for among all scheduled alarms, since others may be
        // queued ahead of it.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            leaseCheck |= "online.bravarix.mycoopvpn.vpn.MANAGED_LEASE_CHECK".equals(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue("lease check alarm", leaseCheck);
    }

    @Test
    public void fallbackSessionSendsOneReportOfItsWholeLength() throws Exception {
        managedWhitelist();
        int port = java.net.URI.create(backend.baseUrl()).getPort();
        prefs.putString("cached_xray_profile_id", "nl-1");
        prefs.putString("cached_xray_config", "{\"outbounds\":[{\"protocol\":\"vless\",\"settings\":{\"vnext\":[{\"address\":\"127.0.0.1\",\"port\":" + port + "}]}}]}");
        try (ServerSocket taken = new ServerSocket(10818, 50, InetAddress.getByName("127.0.0.1"))) {
            start("CONNECT_OLCRTC_PENDING");
            awaitStatus("connected_whitelist_fallback", 120000);
        }
        // Taken after the fallback connected. The single report must start no later than that,
        // covering the failed olcRTC start as well.
        long connectedAt = System.currentTimeMillis();
        assertTrue(disconnectAndReportStart() <= connectedAt);
    }

    @Test
    public void sessionWithAReconnectReportsFromItsFirstConnection() throws Exception {
        managedWhitelist();
        start("CONNECT_OLCRTC_PENDING");
        awaitStatus("connected", 30000);
        // Taken after the first connection, so a report starting at or before it spans the
        // reconnect too.
        long connectedAt = System.currentTimeMillis();
        loseTheUnderlay();
        networkCallback().onAvailable(wifi());
        awaitStatus("connected", 60000);
        assertTrue(disconnectAndReportStart() <= connectedAt);
    }

    @Test
    public void disconnectDuringAReconnectReportsTheSession() throws Exception {
        managedWhitelist();
        start("CONNECT_OLCRTC_PENDING");
        awaitStatus("connected", 30000);
        long connectedAt = System.currentTimeMillis();
        // The disconnect arrives while the service is reconnecting, and the session is still
        // reported once from its start.
        loseTheUnderlay();
        assertTrue(disconnectAndReportStart() <= connectedAt);
    }

    /** The Wi-Fi the service runs over is lost (after the callback has heard of it): the service reconnects. */
    private void loseTheUnderlay() throws Exception {
        UnderlayNetworkCallback callback = networkCallback();
        // The service first hears of the Wi-Fi, and the network events are awaited before the loss
        // is sent.
        callback.onAvailable(wifi());
        awaitNetworkEvents();
        statuses.clear();
        callback.onLost(wifi());
        awaitStatus("reconnecting", 10000);
        // Cleared again so later waits see only states after the reconnect began.
        statuses.clear();
    }

    /** The user disconnects: the session's one connection report reaches the backend; its start is returned. */
    private long disconnectAndReportStart() throws Exception {
        statuses.clear();
        controller.withIntent(action("DISCONNECT")).startCommand(0, 9);
        awaitStatus("disconnected", 10000);
        // The report reaches the backend after the disconnect status, so it is waited for. Exactly
        // one must arrive.
        settle(() -> !backend.connectionReports().isEmpty());
        List<Map<String, Object>> reports = backend.connectionReports();
        assertEquals(1, reports.size());
        // started_at_ms is read as any Number, since the parsed JSON may hold it as an Integer or
        // a Long.
        return ((Number) reports.get(0).get("started_at_ms")).longValue();
    }

    // Asserts the deadline before each poll, then idles the main looper and sleeps 50 ms, for up
    // to 20 s in all.
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50L);
        }
    }

    private static int socksGreeting() throws Exception {
        try (java.net.Socket socket = new java.net.Socket()) {
            try {
                // A refused connection returns -1 at once, meaning nothing listens on the port.
                socket.connect(new java.net.InetSocketAddress("127.0.0.1", 10818), 2000);
            } catch (java.net.ConnectException refused) {
                return -1;
            }
            socket.setSoTimeout(2000);
            // A SOCKS5 greeting: version 5, one method, method 0 (no authentication).
            socket.getOutputStream().write(new byte[] {5, 1, 0});
            int version = socket.getInputStream().read();
            int method = socket.getInputStream().read();
            // A SOCKS5 server accepting that method replies 5 then 0, giving 5. Any other method,
            // or end of stream (read returns -1), gives -1.
            return method == 0 ? version : -1;
        }
    }
}
