/*
 * Exercises announcement sync end to end against StandInBackend, with an account created through
 * AccessRepository in setUp. Each test launches MainActivity while the network lacks INTERNET,
 * publishes announcements on the backend, then raises the network so the periodic worker runs.
 * settle polls the main looper until a condition holds, and nextPeriod advances the looper clock
 * 15 minutes to trigger the next run. Assertions read three places: the backend's request counts
 * and per-user marks, the notifications on the announcement channel, and the activity's
 * announcements state.
 */
package online.bravarix.mycoopvpn.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import online.bravarix.mycoopvpn.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.StandInBackend;
import unnamed.AccessRepository;
import unnamed.AccountState;
import unnamed.Announcement;
import unnamed.AnnouncementStore;
import unnamed.PreferenceStore;
import unnamed.MainActivityActionHandler;
import unnamed.PrefsStore;
import unnamed.UrlUtils;
import unnamed.WorkEnvironment;
import unnamed.WorkSpecIdAndState;

/**
 * The periodic announcement sync as MainActivity enqueues it: the WorkManager stand-in runs
 * AnnouncementSyncWorker once the network is up, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementSyncWorkerTest {
    /**
     * Request-log key the backend counts; a run of the sync is detected by this count rising.
     */
    private static final String FETCH = "GET " + StandInBackend.API_PATH + "/mobile/announcements";

    private StandInBackend backend;
    private Application app;
    private AccountState account;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        app = RuntimeEnvironment.getApplication();
        // Granted before anything posts, so the worker's notifications can be shown.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        AccessRepository repository = new AccessRepository(app);
        // Creates the account on the backend. Its userId keys the marks the backend records, and
        // its deviceId keys the local stores.
        account = (AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.fetchAccount(c));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void publish(String id, String title, Instant expiresAt) {
        backend.publishAnnouncement(id, "general", null, title, "Body of " + title, "Open", "https://portal.example/news",
                "Info", Instant.now().minus(Duration.ofHours(1)).toString(), expiresAt.toString());
    }

    /** MainActivity from its launcher intent, with the network down: only its foreground sync runs. */
    private MainActivity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume with the same intent the launcher sends.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Waits for the foreground fetch the launch makes, so later counts start after it.
        settle(() -> backend.count(FETCH) >= 1);
        return controller.get();
    }

    /** The active network gains INTERNET, and the system tells the default-network callbacks. */
    private void networkUp() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        // The capabilities carry only INTERNET, which is what brings the worker's run here.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        // A copy is iterated so a callback that changes the registrations does not disturb the
        // loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(network, caps);
        }
    }

    private interface Check {
        boolean ok() throws Exception;
    }

    /** Runs the main looper (and the workers' threads) until check holds, or fails after 10 s. */
    private void settle(Check check) throws Exception {
        long deadline = System.currentTimeMillis() + 10000L;
        while (!check.ok()) {
            // The deadline is checked between polls. A check that never holds fails after about 10
            // s, with the backend's request log in the message.
            assertTrue("timed out; requests " + backend.requestLog(), System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // After the check holds, ten more 20 ms rounds let trailing posts such as broadcasts and
        // notification updates land before the assertions.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The next period: 15 minutes on, the worker's next run has fetched and finished. */
    private void nextPeriod() throws Exception {
        int before = backend.count(FETCH);
        // idleFor moves the looper's clock and runs tasks that fall due within 15 minutes; the
        // settle then waits for the fetch count to exceed its earlier value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        settle(() -> backend.count(FETCH) > before);
    }

    private static List<String> ids(MainActivity activity) {
        List<String> ids = new ArrayList<>();
        // The state's value is a List of Announcement; the casts rely on that.
        for (Object item : (List<?>) activity.announcements.getValue()) {
            ids.add(((Announcement) item).id);
        }
        return ids;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    private Notification posted(String id) {
        // Notifications are keyed by UrlUtils.stableHash of the announcement id. One with that key
        // on another channel counts as not posted.
        Notification n = shadowOf(notifications()).getNotification(UrlUtils.stableHash(id));
        return n != null && "bravarix_announcements".equals(n.getChannelId()) ? n : null;
    }

    private int postedCount() {
        // Counts only the announcement channel, so other notifications the app posts do not skew
        // the totals.
        int count = 0;
        for (Notification n : shadowOf(notifications()).getAllNotifications()) {
            if ("bravarix_announcements".equals(n.getChannelId())) {
                count++;
            }
        }
        return count;
    }

    /** Launches the screen, publishes two announcements and brings the network up: the worker's first run. */
    private MainActivity syncTwo() throws Exception {
        MainActivity activity = launch();
        // The foreground sync found nothing because nothing was published yet.
        assertTrue(ids(activity).isEmpty());
        publish("an_first", "First news", Instant.now().plus(Duration.ofDays(1)));
        publish("an_second", "Second news", Instant.now().plus(Duration.ofDays(2)));
        networkUp();
        // Both must hold: two notifications posted and two items in the screen's list.
        settle(() -> postedCount() == 2 && ids(activity).size() == 2);
        return activity;
    }

    @Test
    public void theWorkerFetchesStoresNotifiesOnceAndTheListFollows() throws Exception {
        MainActivity activity = syncTwo();
        // The foreground sync at launch found nothing; the worker's run filled the cache, and the
        // screen's list came from its broadcast.
        assertEquals(2, new AnnouncementStore(new PreferenceStore(app), account.deviceId).parseAnnouncements().size());
        Notification first = posted("an_first");
        assertEquals("First news", first.extras.getString(Notification.EXTRA_TITLE));
        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        // The screen must show the text "2" once the two announcements are listed.
        assertTrue(shown.toString(), shown.contains("2"));
        // The next period fetches again but posts nothing new.
        nextPeriod();
        // The identical Notification object is still posted, so the second run did not repost it.
        assertSame(first, posted("an_first"));
        assertEquals(2, postedCount());
    }

    @Test
    public void beforeApi33TheScreensReceiverStillHearsTheWorkerAndAsksTheAppsOwnPermission() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Reports API 32 while the screen registers its receiver. The finally block restores the
        // real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            syncTwo();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // RECEIVER_NOT_EXPORTED has no platform flag there: the signature permission keeps other
        // apps' broadcasts out.
        String permission = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        boolean guarded = false;
        // Looks for a registration of the cache-changed action guarded by the package's own
        // permission; one match is enough.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            guarded |= wrapper.getIntentFilter().hasAction("online.bravarix.mycoopvpn.ANNOUNCEMENT_CACHE_CHANGED")
                    && permission.equals(wrapper.broadcastPermission);
        }
        assertTrue(guarded);
        // The permission must be signature-level, so only apps signed with the same key can hold
        // it.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE,
                app.getPackageManager().getPermissionInfo(permission, 0).getProtection());
    }

    @Test
    public void tappingANotificationDismissesItForGood() throws Exception {
        MainActivity activity = syncTwo();
        // getSavedIntent returns the intent the notification's PendingIntent wraps, and newIntent
        // delivers it as a tap would.
        Intent tap = shadowOf(posted("an_first").contentIntent).getSavedIntent();
        controller.newIntent(tap);
        // Waits until the backend records the dismissal for this user. By then the notification is
        // gone and only an_second stays listed.
        settle(() -> "dismissed".equals(backend.markOf(account.userId, "an_first")));
        assertNull(posted("an_first"));
        assertEquals(java.util.Collections.singletonList("an_second"), ids(activity));
        // A later sync must keep it dismissed rather than bring it back.
        nextPeriod();
        assertNull(posted("an_first"));
        assertEquals(java.util.Collections.singletonList("an_second"), ids(activity));
    }

    /** The list's callback of kind (5 dismiss, 6 open, 7 seen), as MainActivityContent hands it to the screen. */
    private static void listAction(MainActivity activity, int kind, String method, Announcement announcement) {
        // Builds the same function reference the screen holds, naming the MainActivity method and
        // its Announcement parameter, with the kind as the last argument. invoke then calls that
        // method with the announcement.
        new MainActivityActionHandler(1, activity, MainActivity.class, method,
                method + "(Lonline/bravarix/mycoopvpn/core/model/AppAnnouncement;)V", 0, 0, kind).invoke(announcement);
    }

    private static Announcement item(MainActivity activity, String id) {
        for (Object item : (List<?>) activity.announcements.getValue()) {
            if (((Announcement) item).id.equals(id)) {
                return (Announcement) item;
            }
        }
        // Fails here with the missing id instead of a later null error.
        throw new AssertionError(id + " not in the list");
    }

    @Test
    public void theListsSeenDismissAndOpenReachTheBackend() throws Exception {
        MainActivity activity = syncTwo();
        // Seen is recorded both on the backend and in the device's seen_ids set; the two settles
        // wait for each.
        listAction(activity, 7, "markAnnouncementShown", item(activity, "an_second"));
        settle(() -> "seen".equals(backend.markOf(account.userId, "an_second")));
        settle(() -> new PrefsStore(app, account.deviceId).getSet("seen_ids").contains("an_second"));
        // Dismissing removes the item from the list and cancels its notification at once, before
        // the backend mark arrives.
        listAction(activity, 5, "dismissAnnouncement", item(activity, "an_first"));
        assertEquals(java.util.Collections.singletonList("an_second"), ids(activity));
        assertNull(posted("an_first"));
        settle(() -> "dismissed".equals(backend.markOf(account.userId, "an_first")));
        // Opening also removes the item, which leaves the list empty.
        listAction(activity, 6, "openAnnouncement", item(activity, "an_second"));
        assertTrue(ids(activity).isEmpty());
        settle(() -> "opened".equals(backend.markOf(account.userId, "an_second")));
        // Both stay off the list after the next sync.
        nextPeriod();
        assertTrue(ids(activity).isEmpty());
        assertEquals(0, postedCount());
    }

    /** The periodic sync enqueued under its unique name, through EnqueueUtils into the WorkManager database. */
    private List<String> syncWork() {
        List<String> ids = new ArrayList<>();
        for (WorkSpecIdAndState work : WorkEnvironment.getInstance(app).database.workSpecDao().getWorkSpecIdAndStatesByName("bravarix_announcement_sync")) {
            // Each stored work under the unique name must be in state 1. The collected ids let the
            // test compare the work before and after a recreate.
            assertEquals(1, work.state);
            ids.add(work.id);
        }
        return ids;
    }

    @Test
    public void aRecreatedScreenKeepsTheOnePeriodicSync() throws Exception {
        launch();
        List<String> enqueued = syncWork();
        assertEquals(1, enqueued.size());
        // onCreate enqueues again with KEEP: the work already there stays and runs once a period.
        controller.recreate();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(enqueued, syncWork());
        // Only the worker sends the cache broadcast: one run when the network comes up.
        java.util.concurrent.atomic.AtomicInteger runs = new java.util.concurrent.atomic.AtomicInteger();
        // Registered after the recreates, so it counts only broadcasts from the run that networkUp
        // triggers.
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                runs.incrementAndGet();
            }
        }, new android.content.IntentFilter("online.bravarix.mycoopvpn.ANNOUNCEMENT_CACHE_CHANGED"), android.content.Context.RECEIVER_NOT_EXPORTED);
        networkUp();
        settle(() -> runs.get() >= 1);
        // Waits past the first broadcast so that a duplicate run would be caught; exactly one may
        // arrive.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs.get());
    }

    @Test
    public void aBadIdOrAPastExpiryIsDropped() throws Exception {
        MainActivity activity = launch();
        // The backend's clock lags two hours, so it still serves an announcement that expired an
        // hour ago by the device's clock.
        backend.advanceClock(-Duration.ofHours(2).toMillis());
        // Three hours ago by device time is one hour ago on the lagging backend clock, so all
        // three announcements are already published there.
        String published = Instant.now().minus(Duration.ofHours(3)).toString();
        String tomorrow = Instant.now().plus(Duration.ofDays(1)).toString();
        backend.publishAnnouncement("an_good", "general", null, "Good news", "Body", null, null, "Info", published, tomorrow);
        // Served by the backend, but the id contains a space and must be rejected by the app.
        backend.publishAnnouncement("bad id", "general", null, "Bad id", "Body", null, null, "Info", published, tomorrow);
        backend.publishAnnouncement("an_late", "general", null, "Late news", "Body", null, null, "Info", published,
                Instant.now().minus(Duration.ofHours(1)).toString());
        networkUp();
        // Exactly one announcement is notified and listed: an_good.
        settle(() -> postedCount() == 1 && ids(activity).size() == 1);
        assertEquals(java.util.Collections.singletonList("an_good"), ids(activity));
        assertNotNull(posted("an_good"));
        assertNull(posted("an_late"));
    }
}
