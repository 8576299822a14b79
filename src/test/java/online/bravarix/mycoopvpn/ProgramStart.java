package online.bravarix.mycoopvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.time.Instant;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import online.bravarix.mycoopvpn.vpn.ShadowVpnServiceBuilder;
import stubs.backend.StandInBackend;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The program's start under Robolectric (the host): the backend stand-in starts and the API base
 * setting points at it, the application is created from the manifest, then MainActivity of a fresh
 * install is launched from the launcher intent and what its screen shows is printed. Then, as a user
 * would: the start button (the account is created; the stand-in answers unpaid, so it has no
 * subscription and the app's trial stays unavailable), with the announcements the sync posted (the
 * backend holds two), the announcements list (one dismissed), the apps tab and back, and connect
 * (the launcher, as the system, runs the service for any intent the screen starts), which ends in
 * the app's refusal for an account without access; printing the screen after each.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class ProgramStart {
    private ServiceController<MyCoopVpnService> service;

    @Test
    public void start() throws Exception {
        // The device's key store (Robolectric has none), for the device keys the app signs with.
        AndroidKeyStoreStandIn.install();
        StandInBackend backend = StandInBackend.startForApp();
        System.out.println("backend stand-in: " + backend.baseUrl());
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application started: " + application.getClass().getName());
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        System.out.println("launcher label: " + application.getApplicationInfo().loadLabel(application.getPackageManager()));
        Class<? extends Activity> main;
        try {
            main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException notBuilt) {
            System.out.println("the main screen (" + launch.getComponent().getClassName() + ") is not in the build yet");
            return;
        }
        // The backend holds two announcements; the device's network has internet, so the
        // announcement sync work runs.
        for (String[] notice : new String[][] {{"an_welcome", "Добро пожаловать"}, {"an_maintenance", "Плановые работы"}}) {
            backend.publishAnnouncement(notice[0], "general", null, notice[1], notice[1] + ": подробности", "Открыть",
                    "https://portal.example/news", "Info", Instant.now().minus(Duration.ofHours(1)).toString(),
                    Instant.now().plus(Duration.ofDays(2)).toString());
        }
        // The user allows notifications.
        shadowOf(application).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        settle(activity, 1500);
        System.out.println("screen of " + main.getSimpleName() + ":");
        print(activity.getWindow().getDecorView());

        // A fresh install: the first screen's start button creates the account, as a user would.
        tapText(activity, "НАЧАТЬ БЕСПЛАТНО");
        settle(activity, 3000);
        System.out.println("after the start button, account " + backend.accountIds() + ":");
        print(activity.getWindow().getDecorView());
        for (Notification posted : shadowOf(application.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("notification: " + posted.extras.getString(Notification.EXTRA_TITLE));
        }

        tap(activity, "open_announcement_center");
        System.out.println("announcements:");
        print(activity.getWindow().getDecorView());
        tap(activity, "home_inbox_dismiss_an_maintenance");
        System.out.println("after dismissing one:");
        print(activity.getWindow().getDecorView());
        tap(activity, "settings_page_back");
        tap(activity, "tab_home");

        tap(activity, "tab_apps");
        System.out.println("apps tab:");
        print(activity.getWindow().getDecorView());
        tap(activity, "tab_home");

        tap(activity, "vpn_toggle");
        AlertDialog disclosure = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (disclosure != null && disclosure.isShowing()) {
            System.out.println("disclosure: " + shadowOf(disclosure).getMessage());
            disclosure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        settle(activity, 6000);
        System.out.println("after connect, service " + MyCoopVpnService.statusName + ":");
        print(activity.getWindow().getDecorView());
    }

    private void tapText(Activity activity, String text) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            System.out.println("no " + text + " on the screen");
            return;
        }
        view.performClick();
        settle(activity, 500);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private void tap(Activity activity, String tag) throws InterruptedException {
        View view = activity.getWindow().getDecorView().findViewWithTag(tag);
        if (view == null) {
            System.out.println("no " + tag + " on the screen");
            return;
        }
        view.performClick();
        settle(activity, 500);
    }

    /** Runs the main looper for ms, as the system and the user would: the VPN consent is given, and the service is run for each intent the app starts it with. */
    private void settle(Activity activity, long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
            if (consent != null) {
                System.out.println("VPN consent asked and given");
                shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
            }
            Intent started = shadowOf(activity.getApplication()).getNextStartedService();
            if (started != null && MyCoopVpnService.class.getName().equals(started.getComponent().getClassName())) {
                if (service == null) {
                    service = Robolectric.buildService(MyCoopVpnService.class, started).create().startCommand(0, 1);
                } else {
                    service.withIntent(started).startCommand(0, 2);
                }
            }
            Thread.sleep(50);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            System.out.println(view.isClickable() ? "  [" + text + "]" : "  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
