package online.bravarix.mycoopvpn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.StandInBackend;
import unnamed.AccessRepository;
import unnamed.AccountState;

/**
 * The program's start under Robolectric (the host): the backend stand-in starts and the API base
 * setting points at it, the application is created from the manifest, the repository signs in to
 * the backend, then MainActivity is launched from the launcher intent and what its screen shows is
 * printed.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        StandInBackend backend = StandInBackend.startForApp();
        System.out.println("backend stand-in: " + backend.baseUrl());
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application started: " + application.getClass().getName());
        AccessRepository repository = new AccessRepository(application);
        AccountState account = (AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
        System.out.println("account " + account.userId + ", device " + account.deviceId + ", subscription " + account.subscriptionStatus);
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> main;
        try {
            main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException notBuilt) {
            System.out.println("the main screen (" + launch.getComponent().getClassName() + ") is not in the build yet");
            return;
        }
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("screen of " + main.getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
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
