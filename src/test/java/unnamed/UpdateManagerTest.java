/*
 * Exercises UpdateManager from MainActivity under Robolectric against a local backend that serves
 * an update manifest and APK. setUp signs an account in through AccessRepository before the
 * activity is built. Each test either clicks the settings tab and the updates row, or builds a
 * second manager with withStandInKey. It then polls the manager's status until it reaches the
 * expected state, and checks the settings row, notifications, backend request counts or started
 * intents against it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import online.bravarix.mycoopvpn.MainActivity;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.backend.StandInBackend;

/**
 * The app update (issue 14) from MainActivity, with the update host setting pointing at the
 * backend stand-in: its manifest is refused by the app's embedded key and the settings row says
 * so; with the stand-in's key passed as the manager's manifest key (a test key), the up-to-date
 * and download paths run; a staged update asks before installing while the VPN runs.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private StandInBackend backend;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        backend = StandInBackend.startForApp();
        // Signed in, as the start launcher is before the screen opens.
        AccessRepository repository = new AccessRepository(RuntimeEnvironment.getApplication());
        // runBlocking waits for fetchAccount to finish, so the account exists before MainActivity
        // starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main-looper work posted during activity setup before any test touches the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        // running is a static field, so a value set to true here would otherwise carry into later
        // tests in the same JVM.
        MyCoopVpnService.running = false;
        backend.stop();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds at least. The final
        // idle and assert fail the test if the condition is still false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private View tagged(String tag) {
        // findViewWithTag searches the whole window. assertNotNull fails with the tag as its
        // message if no view carries it.
        View view = activity.getWindow().getDecorView().findViewWithTag(tag);
        assertNotNull(tag, view);
        return view;
    }

    /**
     * Needs a TextView whose whole text equals the string, not one that merely contains it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A manager like MainActivity's, but verifying manifests with the stand-in's key. */
    private UpdateManager withStandInKey() {
        // Reuses the notifier, action handler and callback of the activity's own manager, so the
        // two managers share those collaborators and differ only in the key passed last.
        UpdateManager app = activity.updateController;
        return new UpdateManager(activity, (NotificationBuilderHolder) app.getNotifier(),
                (MainActivityActionHandler) app.getActionHandler(), (UpdateCallback) app.getCallback(), backend.updatePublicKey());
    }

    @Test
    public void standInManifestIsRefusedOnTheUpdatesRow() throws Exception {
        tagged("tab_settings").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tagged("check_app_updates").performClick();
        UpdateManager controller = activity.updateController;
        // The check finishes asynchronously, so the status is polled until an ErrorState appears.
        await(() -> controller.status instanceof ErrorState);
        assertEquals("manifest_signature", ((ErrorState) controller.status).code);
        assertTrue(backend.count("GET /mobile-updates/direct/manifest.json") >= 1);
        // The row must show the error's message text exactly in one of its TextViews.
        assertTrue(shows(tagged("check_app_updates"), ((ErrorState) controller.status).message));
    }

    @Test
    public void upToDateManifestCancelsTheUpdateNotification() throws Exception {
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Notification 2301 is posted
        // first so that its removal after the up-to-date result can be seen.
        notifications.createNotificationChannel(new android.app.NotificationChannel("bravarix_app_updates_v1", "u", 3));
        notifications.notify(2301, new Notification.Builder(activity, "bravarix_app_updates_v1").setSmallIcon(1).build());
        // This version code makes the manifest report no newer release, so launchDownload ends in
        // UpToDateState.
        backend.setUpdateField("versionCode", 2026072583L);
        UpdateManager manager = withStandInKey();
        manager.launchDownload(false, false);
        await(() -> manager.status == UpToDateState.INSTANCE);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void downloadedApkWithWrongHashIsDeleted() throws Exception {
        // 64 hex characters that do not match the served APK, so the download completes and then
        // fails its hash check with code apk_sha256.
        backend.setUpdateField("sha256", "ab".repeat(32));
        UpdateManager manager = withStandInKey();
        manager.launchDownload(true, true);
        await(() -> manager.status instanceof ErrorState);
        assertEquals("apk_sha256", ((ErrorState) manager.status).code);
        // Exactly one APK request means no retry after the mismatch; the downloaded file must also
        // be gone.
        assertEquals(1, backend.count("GET /mobile-updates/direct/update.apk"));
        assertFalse(manager.updateFile().exists());
    }

    @Test
    public void installAsksToRestartWhileTheVpnRuns() throws Exception {
        UpdateManager controller = activity.updateController;
        // Stages an update by hand: a three-byte file at updateFile and a DownloadedPackage
        // pointing at it. DownloadedState is then published so the updates row offers
        // installation.
        File apk = controller.updateFile();
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
        controller.downloadedPackage = new DownloadedPackage(new UpdateInfo(2026072584L, "next", activity.getPackageName(),
                "https://api.updates.example/u.apk", "00", 3L, "00", 26, false), apk);
        controller.publish(DownloadedState.INSTANCE);
        // Grants the install permission in the shadow package manager, so the flow is not held up
        // by that check.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // With the VPN marked running, clicking the row must show a confirmation dialog and start
        // no activity until the dialog is accepted.
        MyCoopVpnService.running = true;
        tagged("tab_settings").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tagged("check_app_updates").performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435?",
                shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive button, the intent views the staged APK through a content URI with
        // the package-archive MIME type.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://online.bravarix.mycoopvpn.updateprovider/updates/update.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
