/*
 * Drives the VPN service under Robolectric with action intents and checks the results: status
 * broadcasts, preferences, the native engine, the local SOCKS port and the backend's reports. Most
 * tests first subscribe an account through AccessRepository against the backend started in setUp.
 * They then write the pending_* preferences that a CONNECT action consumes. awaitStatus pumps the
 * main looper and scans the shared statuses list, so every status check depends on broadcasts
 * delivered there. tearDown fails the test if any thread died with an uncaught exception while it
 * ran.
 */
package online.bravarix.mycoopvpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import java.net.InetAddress;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.backend.StandInBackend;
import unnamed.AccessRepository;
import unnamed.AccountState;
import unnamed.PreferenceStore;

/** The service's jobs from the intents MainActivity sends, through the engine and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class MyCoopVpnServiceTest {
    /**
     * A minimal config with no inbounds and one outbound. It is written as the pending config and
     * also used for engineRunning's probe start, and connectXrayThenDisconnect checks that it
     * lands unchanged in active_xray_config.
     */
    static final String XRAY_CONFIG = "{\"inbounds\":[],\"outbounds\":[{\"protocol\":\"vless\",\"settings\":{}}]}";

    /**
     * Written into pending_olcrtc_key_hex by the olcRTC tests, which check only that the
     * connection comes up and never inspect the key itself.
     */
    static final String OLCRTC_KEY = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff";

    /**
     * Started in setUp and stopped in tearDown; subscribe sets its subscription, and tests read
     * its connection reports and request counts.
     */
    private StandInBackend backend;
    private Application app;
    /**
     * Backed by the same storage the service uses: values put here before a start command act as
     * the pending profile, and tests read back what the service wrote.
     */
    private PreferenceStore prefs;
    /**
     * Every STATUS_CHANGED broadcast in arrival order, filled by the receiver on the main looper.
     * Tests clear it before waiting for a second "connected", because awaitStatus returns the
     * first match.
     */
    private final List<Intent> statuses = new ArrayList<>();
    /**
     * ShadowVpnServiceBuilder.established is static and keeps counting across tests, so the
     * reapply test compares against this snapshot rather than against zero.
     */
    private int establishedBefore;
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Synchronized because the default handler runs on whichever thread died, not on the test
     * thread.
     */
    private final List<String> uncaught = java.util.Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the process-wide handler so that exceptions on the service's background
        // threads, which JUnit would never see, are recorded for tearDown.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(thread.getName() + ": " + error));
        establishedBefore = ShadowVpnServiceBuilder.established;
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
        // Not exported, so only broadcasts from inside the app arrive; onReceive runs on the main
        // looper, which is why awaitStatus idles it before scanning.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent);
            }
        }, new IntentFilter("online.bravarix.mycoopvpn.vpn.STATUS_CHANGED"), Context.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void tearDown() {
        // Restored before the assertion, so a failing check does not leave the recording handler
        // installed for later tests.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        backend.stop();
        // Comparing with an empty list puts every recorded thread name and error into the failure
        // message.
        assertEquals("uncaught in the service's threads", new ArrayList<String>(), uncaught);
    }

    /** An account with an active subscription, cached by the repository as the app does. */
    private AccountState subscribe() throws Exception {
        AccessRepository repository = new AccessRepository(app);
        // The first fetch yields the account's userId, which the backend needs before it can
        // attach a subscription to it.
        AccountState account = (AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.fetchAccount(c));
        // Expires 30 days from now (86400 s × 30 = 2,592,000 s), passed as an ISO-8601 instant
        // string.
        backend.setSubscription(account.userId, true, "pro_month", "Pro", "active", Instant.now().plusSeconds(86400L * 30L).toString(), false);
        // A second fetch makes the repository cache the now-subscribed state; returning the first
        // result would give the unsubscribed one.
        return (AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.fetchAccount(c));
    }

    private static Intent action(String name) {
        // Explicit intent with the action prefix; for example, action("DISCONNECT") carries
        // online.bravarix.mycoopvpn.vpn.DISCONNECT, the same action the notification button is
        // checked for.
        return new Intent(RuntimeEnvironment.getApplication(), MyCoopVpnService.class).setAction("online.bravarix.mycoopvpn.vpn." + name);
    }

    /** Runs the main looper until a status broadcast with state has come (the first one is returned), or fails after timeoutMs. */
    private Intent awaitStatus(String state, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            // Idling delivers pending broadcasts to the receiver; without it statuses would not
            // grow while the service posts work to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            // Scans from the start on each pass, so a matching status that arrived earlier
            // satisfies the wait.
            for (Intent intent : statuses) {
                if (state.equals(intent.getStringExtra("state"))) {
                    return intent;
                }
            }
            // Gives the service's worker threads time to progress between idles; the deadline is
            // checked only once per pass.
            Thread.sleep(50);
        }
        // On timeout lists every state with its message, for example "connecting(null) " when no
        // message extra was set, followed by the service's logs and threads.
        StringBuilder seen = new StringBuilder();
        for (Intent intent : statuses) {
            seen.append(intent.getStringExtra("state")).append('(').append(intent.getStringExtra("message")).append(") ");
        }
        throw new AssertionError("no status " + state + "; seen " + seen + "\n" + debugLog());
    }

    /** The native stand-in refuses a second start while it runs; a refused probe start changes nothing. */
    private static boolean engineRunning() {
        // Probes by attempting a second start. The code treats an empty answer as "the probe
        // itself started the engine" and stops it at once, so the probe does not leave an engine
        // running.
        String answer = veltatro.Veltatro.start(XRAY_CONFIG, "");
        if (answer.isEmpty()) {
            veltatro.Veltatro.stop();
        }
        // Only this particular refusal counts as running; any other non-empty answer gives false.
        return answer.startsWith("engine is already running");
    }

    /** The service's debug log and diagnostics (appendDebugLog, logStage), for a failure's message. */
    private String debugLog() {
        StringBuilder text = new StringBuilder();
        // A missing or unreadable log adds "name: none" instead of aborting the report.
        for (String name : new String[] {"mycoopvpn_debug.log", "vpn_diagnostics.log"}) {
            java.io.File file = new java.io.File(app.getExternalFilesDir(null), name);
            try {
                text.append(new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                text.append(name).append(": none\n");
            }
        }
        // Appends the stack of each thread whose name starts with MyCoop, showing where the
        // service's threads were when a wait timed out.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            if (entry.getKey().getName().startsWith("MyCoop")) {
                text.append(entry.getKey().getName()).append('\n');
                for (StackTraceElement frame : entry.getValue()) {
                    text.append("    at ").append(frame).append('\n');
                }
            }
        }
        return text.toString();
    }

    /**
     * State names in broadcast order, so tests can compare the positions of states with indexOf.
     */
    private List<String> states() {
        List<String> names = new ArrayList<>();
        for (Intent intent : statuses) {
            names.add(intent.getStringExtra("state"));
        }
        return names;
    }

    @Test
    public void connectXrayThenDisconnect() throws Exception {
        subscribe();
        // Consumed by CONNECT_REAL_PENDING: the test expects the config to move to
        // active_xray_config and the pending key to be cleared.
        prefs.putString("pending_profile_id", "nl-1");
        prefs.putString("pending_xray_config", XRAY_CONFIG);
        ServiceController<MyCoopVpnService> controller = Robolectric.buildService(MyCoopVpnService.class, action("CONNECT_REAL_PENDING"));
        // Delivers the CONNECT intent with startId 1; later commands on the same controller use
        // higher start ids.
        MyCoopVpnService service = controller.create().startCommand(0, 1).get();

        Intent connected = awaitStatus("connected", 10000);
        assertTrue(connected.getBooleanExtra("connected", false));
        assertEquals("xray", connected.getStringExtra("transport_mode"));
        assertTrue(MyCoopVpnService.isRunning);
        assertEquals("xray", prefs.getString("active_vpn_mode"));
        assertEquals("nl-1", prefs.getString("active_xray_profile_id"));
        assertEquals(XRAY_CONFIG, prefs.getString("active_xray_config"));
        assertNull(prefs.getString("pending_xray_config"));
        assertTrue(engineRunning());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        // Its Disconnect action sends DISCONNECT to the service.
        Intent disconnect = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("online.bravarix.mycoopvpn.vpn.DISCONNECT", disconnect.getAction());
        assertEquals(MyCoopVpnService.class.getName(), disconnect.getComponent().getClassName());

        controller.withIntent(action("DISCONNECT")).startCommand(0, 2);
        awaitStatus("disconnected", 5000);
        List<String> seen = states();
        // indexOf finds first occurrences: this requires "disconnecting" after the first
        // "connected", and the last "disconnected" after the first "disconnecting".
        assertTrue(seen.toString(), seen.indexOf("disconnecting") > seen.indexOf("connected"));
        assertTrue(seen.toString(), seen.lastIndexOf("disconnected") > seen.indexOf("disconnecting"));
        assertFalse(MyCoopVpnService.isRunning);
        assertFalse(engineRunning());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(prefs.getString("active_vpn_mode"));
        // The session's connection report reached the backend (ConnectionTaskLambda kind 10).
        long deadline = System.currentTimeMillis() + 5000L;
        while (backend.connectionReports().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20L);
        }
        assertEquals("xray", backend.connectionReports().get(0).get("tunnel"));
        assertEquals("nl-1", backend.connectionReports().get(0).get("server_id"));
        // The system then destroys the stopped service: still "disconnected", no error.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The last broadcast must still be "disconnected", so destroying an already stopped
        // service must not publish an error.
        assertEquals("disconnected", statuses.get(statuses.size() - 1).getStringExtra("state"));
    }

    /** The active network as a validated Wi-Fi with a DNS server, the physical network the olcRTC start waits for. */
    private void validatedWifi() throws Exception {
        // Overrides the capabilities and link properties of the existing active network rather
        // than adding a new network.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        LinkProperties link = new LinkProperties();
        link.setInterfaceName("wlan0");
        // getByName with a literal IP address parses it without any DNS lookup.
        link.addDnsServer(InetAddress.getByName("192.168.1.1"));
        shadowOf(cm).setLinkProperties(network, link);
    }

    @Test
    public void connectOlcrtcWithAProfileServesTheSocksPort() throws Exception {
        subscribe();
        validatedWifi();
        // This value comes back as the transport_mode extra of the connected broadcast, while
        // active_vpn_mode becomes "olcrtc".
        prefs.putString("transport_mode", "olcrtc_whitelist");
        prefs.putString("pending_profile_id", "wl-1");
        prefs.putString("pending_olcrtc_provider", "jitsi");
        prefs.putString("pending_olcrtc_transport", "datachannel");
        prefs.putString("pending_olcrtc_room_id", "room-1");
        prefs.putString("pending_olcrtc_key_hex", OLCRTC_KEY);
        prefs.putString("pending_olcrtc_profile_name", "Whitelist 1");
        ServiceController<MyCoopVpnService> controller = Robolectric.buildService(MyCoopVpnService.class, action("CONNECT_OLCRTC_PENDING"));
        MyCoopVpnService service = controller.create().startCommand(0, 1).get();

        Intent connected = awaitStatus("connected", 30000);
        assertEquals("olcrtc_whitelist", connected.getStringExtra("transport_mode"));
        assertEquals("olcrtc", prefs.getString("active_vpn_mode"));
        assertEquals("room-1", prefs.getString("active_olcrtc_room_id"));
        assertTrue(engineRunning());
        // 0x05 is the SOCKS version byte of the method reply, so the engine is serving port 10818.
        assertEquals(0x05, socksGreeting());
        // The end-to-end probe reached the API host (the stand-in backend) through that SOCKS port.
        assertTrue(backend.count("HEAD /") >= 1);

        controller.withIntent(action("DISCONNECT")).startCommand(0, 2);
        awaitStatus("disconnected", 5000);
        assertFalse(engineRunning());
        // After disconnect the port refuses connections, so socksGreeting returns -1.
        assertEquals(-1, socksGreeting());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The SOCKS5 method answer of 127.0.0.1:10818 to a no-authentication greeting: 5 when it answers, -1 when closed. */
    private static int socksGreeting() throws Exception {
        try (java.net.Socket socket = new java.net.Socket()) {
            try {
                // A refused connection means nothing is listening; a 2 s connect timeout throws
                // instead of returning -1.
                socket.connect(new java.net.InetSocketAddress("127.0.0.1", 10818), 2000);
            } catch (java.net.ConnectException refused) {
                return -1;
            }
            // A server that stays silent makes read throw after 2 s instead of hanging the test.
            socket.setSoTimeout(2000);
            // SOCKS5 greeting: version 5, one method, method 0 (no authentication).
            socket.getOutputStream().write(new byte[] {5, 1, 0});
            int version = socket.getInputStream().read();
            int method = socket.getInputStream().read();
            // Only a reply that picks no-authentication returns the version. For example, bytes
            // 5,0 give 5, while 5,255 (no acceptable method) or end of stream (read returns -1)
            // give -1.
            return method == 0 ? version : -1;
        }
    }

    @Test
    public void blankPendingConfigEndsInTheErrorStatus() throws Exception {
        subscribe();
        // A whitespace-only config is the bad input: the test expects an error status, the pending
        // key cleared and no active_vpn_mode.
        prefs.putString("pending_xray_config", "   ");
        ServiceController<MyCoopVpnService> controller = Robolectric.buildService(MyCoopVpnService.class, action("CONNECT_REAL_PENDING"));
        MyCoopVpnService service = controller.create().startCommand(0, 1).get();

        Intent error = awaitStatus("error", 5000);
        assertFalse(error.getBooleanExtra("connected", true));
        assertNotNull(error.getStringExtra("message"));
        assertFalse(MyCoopVpnService.isRunning);
        assertNull(prefs.getString("pending_xray_config"));
        assertNull(prefs.getString("active_vpn_mode"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void statusBroadcastCarriesStateAndModeAcrossAReapply() throws Exception {
        subscribe();
        // No pending_profile_id is set, and the test expects the service to record "bravarix-real"
        // as the active profile id.
        prefs.putString("pending_xray_config", XRAY_CONFIG);
        ServiceController<MyCoopVpnService> controller = Robolectric.buildService(MyCoopVpnService.class, action("CONNECT_REAL_PENDING"));
        controller.create().startCommand(0, 1);
        Intent connecting = awaitStatus("connecting", 5000);
        assertFalse(connecting.getBooleanExtra("connected", true));
        Intent connected = awaitStatus("connected", 10000);
        assertTrue(connected.getBooleanExtra("connected", false));
        assertEquals("xray", connected.getStringExtra("transport_mode"));
        assertEquals("bravarix-real", prefs.getString("active_xray_profile_id"));

        // Cleared so the following waits see only broadcasts sent after the reapply, not the
        // earlier "connected".
        statuses.clear();
        controller.withIntent(action("REAPPLY_SELECTED_APPS")).startCommand(0, 2);
        Intent reapplying = awaitStatus("reconnecting", 5000);
        assertEquals("xray", reapplying.getStringExtra("transport_mode"));
        assertNotNull(reapplying.getStringExtra("message"));
        Intent again = awaitStatus("connected", 10000);
        assertEquals("xray", again.getStringExtra("transport_mode"));
        assertTrue(engineRunning());
        // Two establish calls: the first connect plus one rebuild of the interface on reapply.
        assertEquals(2, ShadowVpnServiceBuilder.established - establishedBefore);

        controller.withIntent(action("DISCONNECT")).startCommand(0, 3);
        Intent disconnected = awaitStatus("disconnected", 5000);
        assertFalse(disconnected.getBooleanExtra("connected", true));
        assertFalse(engineRunning());
    }

    @Test
    public void restartWithANullIntentRestoresTheActiveXrayMode() throws Exception {
        subscribe();
        // Only the active_* keys are set, as a previous session would leave them; no pending
        // config exists, so any restore must come from these.
        prefs.putString("active_vpn_mode", "xray");
        prefs.putString("active_xray_profile_id", "nl-1");
        prefs.putString("active_xray_config", XRAY_CONFIG);
        // Built without an intent and without a controller, so start commands are called directly
        // on the instance.
        MyCoopVpnService service = Robolectric.buildService(MyCoopVpnService.class).create().get();
        // The system restarts a sticky service with a null intent.
        assertEquals(1, service.onStartCommand(null, 0, 1));

        Intent connected = awaitStatus("connected", 10000);
        assertEquals("xray", connected.getStringExtra("transport_mode"));
        assertEquals("nl-1", prefs.getString("active_xray_profile_id"));
        assertTrue(engineRunning());
        // No controller exists here, so DISCONNECT goes straight to onStartCommand.
        service.onStartCommand(action("DISCONNECT"), 0, 2);
        awaitStatus("disconnected", 5000);
    }

    @Test
    public void connectFakeOnlyReportsDisconnected() throws Exception {
        subscribe();
        // The test expects CONNECT_FAKE to publish "disconnected" and stop the service without
        // starting a tunnel.
        ServiceController<MyCoopVpnService> controller = Robolectric.buildService(MyCoopVpnService.class, action("CONNECT_FAKE"));
        MyCoopVpnService service = controller.create().startCommand(0, 1).get();
        awaitStatus("disconnected", 5000);
        assertFalse(MyCoopVpnService.isRunning);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void noSubscriptionStopsAsExpired() throws Exception {
        // subscribe is not called, so the backend has no active subscription for this app; the
        // test expects "expired" and no engine.
        prefs.putString("pending_xray_config", XRAY_CONFIG);
        ServiceController<MyCoopVpnService> controller = Robolectric.buildService(MyCoopVpnService.class, action("CONNECT_REAL_PENDING"));
        MyCoopVpnService service = controller.create().startCommand(0, 1).get();
        awaitStatus("expired", 5000);
        assertFalse(engineRunning());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void olcrtcReapplyAndRestore() throws Exception {
        subscribe();
        validatedWifi();
        prefs.putString("pending_profile_id", "wl-1");
        prefs.putString("pending_olcrtc_provider", "jitsi");
        prefs.putString("pending_olcrtc_transport", "datachannel");
        prefs.putString("pending_olcrtc_room_id", "room-1");
        prefs.putString("pending_olcrtc_key_hex", OLCRTC_KEY);
        ServiceController<MyCoopVpnService> controller = Robolectric.buildService(MyCoopVpnService.class, action("CONNECT_OLCRTC_PENDING"));
        MyCoopVpnService service = controller.create().startCommand(0, 1).get();
        awaitStatus("connected", 30000);
        // The start publishes "connected" before it ends; a reapply during its last steps is refused.
        long deadline = System.currentTimeMillis() + 10000;
        // Polls the service's connecting flag for up to 10 s so that the reapply is not refused
        // while the start is still finishing.
        while (service.connecting && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // Cleared so awaitStatus waits for the reapply's own "reconnecting" and "connected".
        statuses.clear();
        controller.withIntent(action("REAPPLY_SELECTED_APPS")).startCommand(0, 2);
        awaitStatus("reconnecting", 5000);
        Intent again = awaitStatus("connected", 30000);
        assertEquals("olcrtc_whitelist", again.getStringExtra("transport_mode"));
        assertEquals(0x05, socksGreeting());
        // A fresh service restored from active_vpn_mode olcrtc
        statuses.clear();
        // A second instance, started with a null intent, is expected to restore the olcRTC session
        // from the active_* preferences the first one left.
        MyCoopVpnService restored = Robolectric.buildService(MyCoopVpnService.class).create().get();
        restored.onStartCommand(null, 0, 1);
        Intent back = awaitStatus("connected", 30000);
        assertEquals("olcrtc_whitelist", back.getStringExtra("transport_mode"));
        restored.onStartCommand(action("DISCONNECT"), 0, 2);
        awaitStatus("disconnected", 5000);
        // The port is closed again after the restored instance disconnects.
        assertEquals(-1, socksGreeting());
    }
}
