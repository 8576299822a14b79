/*
 * Drives the subscription reminders end to end under Robolectric. setUp starts the test backend,
 * installs the keystore, grants POST_NOTIFICATIONS and fetches the account once so its userId is
 * known. Each test then puts a subscription on the backend and launches MainActivity through
 * launchWith, which waits until the screen has scheduled alarms. The tests find those alarms by
 * their kind extra, deliver them with fire and read notification 2101 back. The stored server-time
 * offset connects each alarm's trigger time to the expiry carried in its due_at_epoch_ms extra:
 * trigger equals expiry minus offset.
 */
package online.bravarix.mycoopvpn.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import stubs.backend.StandInBackend;
import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.AccessRepository;
import unnamed.AccountState;
import unnamed.MainActivityActionHandler;
import unnamed.PreferenceStore;
import unnamed.qd0;

/**
 * The subscription reminders as the program runs them: the screen loads the subscription from the
 * backend stand-in and schedules the alarms (syncSubscriptionNotifications); an alarm firing
 * reaches SubscriptionReminderReceiver, which posts or refuses notification 2101; TIME_SET reaches
 * SubscriptionReminderRescheduleReceiver. The account page and the payment return link go through
 * MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionReminderTest {
    /**
     * One hour in milliseconds; the tests set renewals such as 20 * HOUR = 72,000,000 ms from now.
     */
    private static final long HOUR = 3_600_000L;

    private StandInBackend backend;
    private Application app;
    private AccessRepository repository;
    /**
     * Fetched in setUp; its userId picks the user whose subscription launchWith sets on the
     * backend.
     */
    private AccountState account;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        AndroidKeyStoreStandIn.install();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        repository = new AccessRepository(app);
        // Needs the backend already running, since fetchAccount goes through it.
        account = fetchAccount();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * runBlocking turns the suspending fetchAccount into a blocking call by passing the coroutine
     * continuation through. Besides returning the account, the fetch is how the app learns the
     * server's clock, as the expiry test relies on after advancing it.
     */
    private AccountState fetchAccount() throws Exception {
        return (AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
    }

    /**
     * The renewal is sent as an ISO-8601 instant relative to the device clock now. setup() runs
     * the activity through create, start and resume.
     */
    private MainActivity launchWith(boolean active, String planCode, String label, String status, long renewsInMs) {
        backend.setSubscription(account.userId, active, planCode, label, status,
                Instant.now().plusMillis(renewsInMs).toString(), false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // alarm("kind") matches any alarm whose intent carries a kind extra, so this waits for the
        // first reminder alarm of any kind.
        idleUntil(() -> alarm("kind") != null);
        // The screen's own account loads finish (each one writes the server offset again).
        long settled = System.currentTimeMillis() + 1_000L;
        idleUntil(() -> System.currentTimeMillis() > settled);
        return activity;
    }

    /**
     * Robolectric's shadow of the app's AlarmManager, which records alarms instead of running
     * them.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /** The scheduled alarm whose broadcast carries the extra kind (or any extra named so). */
    private ShadowAlarmManager.ScheduledAlarm alarm(String kind) {
        // Scans in the shadow's scheduled order and returns the first match, or null when none
        // matches. A match is either a kind extra equal to the argument or an extra with that
        // name.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (kind.equals(intent.getStringExtra("kind")) || intent.hasExtra(kind)) {
                return alarm;
            }
        }
        return null;
    }

    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Fails at once if the alarm would reach some receiver other than
        // SubscriptionReminderReceiver.
        assertEquals(SubscriptionReminderReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // An alarm still scheduled goes through fireAlarm. One that is no longer listed is sent
        // again through its PendingIntent, which is how the tests redeliver the same broadcast.
        if (alarms().getScheduledAlarms().contains(alarm)) {
            alarms().fireAlarm(alarm);
        } else {
            // Fired before: the same broadcast delivered again.
            try {
                alarm.operation.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                // A cancelled PendingIntent fails the test instead of being passed over silently.
                throw new AssertionError(e);
            }
        }
        // Runs the queued broadcast so the receiver has finished before the caller reads
        // notification 2101.
        ShadowLooper.idleMainLooper();
    }

    private Notification reminder() {
        // The notification with id 2101 as the shadow recorded it, or null if none is showing.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2101);
    }

    /**
     * Polls for up to 10 s of wall time. Each round idles the main looper and then sleeps 20 ms so
     * background work can progress, and the final assert reports "timed out" if the condition
     * never held.
     */
    private static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void trialEndingTomorrowPostsTheLastDayReminderOnce() {
        // 20 hours left is under a day, so the screen schedules the last-day kind with a trigger
        // time already passed.
        launchWith(true, "trial", "\u041f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434", "trial", 20 * HOUR);
        idleUntil(() -> alarm("trial_last_day") != null);
        ShadowAlarmManager.ScheduledAlarm lastDay = alarm("trial_last_day");
        assertNotNull(lastDay);
        // Inside the last day already: due at once.
        assertTrue(lastDay.triggerAtTime <= System.currentTimeMillis());

        fire(lastDay);
        Notification posted = reminder();
        assertNotNull(posted);
        // The title and the first action's label are compared with fixed text.
        assertEquals("\u041f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434 \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u0442\u0441\u044f \u0437\u0430\u0432\u0442\u0440\u0430", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("\u0422\u0430\u0440\u0438\u0444\u044b", posted.actions[0].title.toString());
        // Tapping the notification carries open_subscription_account=true into the launched
        // intent.
        assertTrue(shadowOf(posted.contentIntent).getSavedIntent().getBooleanExtra("open_subscription_account", false));

        // Dismissed, then delivered again for the same expiry: not posted a second time.
        app.getSystemService(NotificationManager.class).cancel(2101);
        // This goes through the resend branch of fire, since the alarm has already fired. No
        // notification appears because the receiver refuses a second post for the same expiry.
        fire(lastDay);
        assertNull(reminder());
    }

    @Test
    public void paidSubscriptionPastItsExpiryPostsTheExpiredKind() throws Exception {
        // 30 hours left is more than a day, so both a last-day alarm, about 6 h out, and an
        // expired alarm are scheduled.
        launchWith(true, "pro_month", "Pro", "active", 30 * HOUR);
        idleUntil(() -> alarm("paid_last_day") != null && alarm("paid_expired") != null);
        ShadowAlarmManager.ScheduledAlarm expired = alarm("paid_expired");
        ShadowAlarmManager.ScheduledAlarm lastDay = alarm("paid_last_day");
        // The expiry on the server's clock as carried by the alarm; 0 would come back only if the
        // extra were missing.
        long expiry = shadowOf(expired.operation).getSavedIntent().getLongExtra("due_at_epoch_ms", 0L);
        // The offset is stored as a decimal string; parseLong throws if the key is absent. If the
        // server runs 5,000 ms ahead, the offset is 5,000 and each alarm triggers 5 s earlier on
        // the device clock.
        long offset = Long.parseLong(new PreferenceStore(app).getString("cached_server_time_offset_ms"));
        // At their times on the server's clock: a day before the expiry, and at the expiry.
        assertEquals(expiry - 86_400_000L - offset, lastDay.triggerAtTime);
        assertEquals(expiry - offset, expired.triggerAtTime);

        // Delivered early (the expiry not reached on the server's clock): refused, nothing shown.
        fire(expired);
        assertNull(reminder());

        // The server's clock passes the expiry; the app learns it with the account.
        backend.advanceClock(31 * HOUR);
        // The refetch stores the new offset, now about 31 h larger, so the same delivery is judged
        // past the expiry.
        fetchAccount();
        fire(expired);
        // The expired kind's title and action label differ from the last-day kind's texts.
        assertEquals("\u0414\u043e\u0441\u0442\u0443\u043f \u043f\u0440\u0438\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d", reminder().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("\u041f\u0440\u043e\u0434\u043b\u0438\u0442\u044c", reminder().actions[0].title.toString());
    }

    @Test
    public void trialPastItsExpiryPostsTheTrialsExpiredReminder() throws Exception {
        // 30 hours left, so a trial_expired alarm is scheduled alongside the last-day one.
        launchWith(true, "trial", "\u041f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434", "trial", 30 * HOUR);
        idleUntil(() -> alarm("trial_expired") != null);
        // Advancing the server by 31 hours puts its clock one hour past the expiry; the fetch
        // hands that to the app.
        backend.advanceClock(31 * HOUR);
        fetchAccount();
        fire(alarm("trial_expired"));
        assertEquals("\u041f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434 \u0437\u0430\u0432\u0435\u0440\u0448\u0451\u043d", reminder().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void timeSetRederivesTheOffsetFromTheAnchorAndReschedules() {
        // 72 hours left keeps the expired alarm well in the future, so rescheduling can be seen on
        // its trigger time.
        launchWith(true, "pro_month", "Pro", "active", 72 * HOUR);
        PreferenceStore prefs = new PreferenceStore(app);
        long before = Long.parseLong(prefs.getString("cached_server_time_offset_ms"));
        // Two hours pass on the monotonic clock while the wall clock stays: as if it was set back.
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        // The broadcast is limited to the app's own package, which reaches
        // SubscriptionReminderRescheduleReceiver as the class comment describes.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();

        long after = Long.parseLong(prefs.getString("cached_server_time_offset_ms"));
        // The offset must grow by the two hours the wall clock missed, give or take 5 s. For
        // example, 0 before becomes about 7,200,000 after.
        assertTrue(before + " -> " + after, Math.abs(after - before - 2 * HOUR) < 5_000L);
        ShadowAlarmManager.ScheduledAlarm expired = alarm("paid_expired");
        long expiry = shadowOf(expired.operation).getSavedIntent().getLongExtra("due_at_epoch_ms", 0L);
        // The expired alarm was scheduled again using the new offset.
        assertEquals(expiry - after, expired.triggerAtTime);
    }

    @Test
    public void accountPageOpensOnlyAsTheRulesAllowAndThePaymentReturnRefreshes() {
        MainActivity activity = launchWith(true, "pro_month", "Pro", "active", 72 * HOUR);
        // The handler built here is called with each candidate link below and must return
        // Boolean.FALSE for every one of them.
        qd0 openAccountUrl = new MainActivityActionHandler(1, activity, MainActivity.class, "openAccountUrl",
                "openAccountUrl(Ljava/lang/String;)Z", 0, 0, 9);
        // Each link differs in one way from the form that is opened: plain http, a host with an
        // extra suffix, an explicit port, a query string, no token fragment, a slash inside the
        // token, or user info before the host.
        String[] refused = {
            "http://account-portal.example/app/account/#token=abc",
            "https://account-portal.example.evil/app/account/#token=abc",
            "https://account-portal.example:8443/app/account/#token=abc",
            "https://account-portal.example/app/account/?x=1#token=abc",
            "https://account-portal.example/app/account/",
            "https://account-portal.example/app/account/#token=a/b",
            "https://user@account-portal.example/app/account/#token=abc",
        };
        for (String url : refused) {
            assertEquals(url, Boolean.FALSE, openAccountUrl.i(url));
            // A refused link must leave no payment refresh pending.
            assertFalse(url, activity.getPrefs().contains("pending_payment_refresh_at"));
        }
        // The screen's subscription row: a challenge bound to the device key, signed, answered with
        // the account page's link, which passes the rules and is opened.
        activity.getWindow().getDecorView().findViewWithTag("open_subscription").performClick();
        // The click asks the backend for a signed link and opens it. The pending refresh key
        // appears only once the link has been opened.
        idleUntil(() -> activity.getPrefs().contains("pending_payment_refresh_at"));
        // The link request was made exactly once for a single tap.
        assertEquals(1, backend.count("POST /api/v1/mobile/subscription/link"));

        // Account loads are counted before the return, so the wait below looks only for a new one.
        int accountLoads = backend.count("GET /api/v1/mobile/account");
        // The payment-return link is handled (returns true), clears the pending key and starts a
        // fresh account load.
        assertTrue(activity.handlePaymentReturn(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vpn-service.example/app/payment-return"))));
        assertFalse(activity.getPrefs().contains("pending_payment_refresh_at"));
        idleUntil(() -> backend.count("GET /api/v1/mobile/account") > accountLoads);
    }
}
