/*
 * Walks account deletion through the real MainActivity. An account is made first through
 * AccessRepository, and the backend gives it an e-mail. The test then opens the settings tab, a
 * privacy page found by its label, and the deletion step. A wrong code must show a refusal and
 * leave both the backend account and the stored access_token. The backend's own code must delete
 * the account, clear the token and take the screen off its tabs. Every wait goes through settle,
 * which runs the main looper and sleeps in turns until a condition holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import online.bravarix.mycoopvpn.MainActivity;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import stubs.backend.StandInBackend;

/** Account deletion from the settings' privacy page needs the confirmation code the backend e-mailed (issue 12). */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        // These service fields are static, so values left by another test in the same JVM would
        // otherwise carry over into this one.
        MyCoopVpnService.running = false;
        MyCoopVpnService.isRunning = false;
        MyCoopVpnService.statusName = "disconnected";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void deletionNeedsTheEmailedCode() throws Exception {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        AccessRepository repository = new AccessRepository(RuntimeEnvironment.getApplication());
        // The account is made before the activity starts, so the activity starts with an account
        // already on this install.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
        // The backend keys accounts by install id; the id the repository stored finds the new
        // user.
        long userId = backend.accountOfInstall(prefs.getString("install_id"));
        backend.setEmail(userId, "user@example.org");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        settle(() -> screen.findViewWithTag("tab_settings") != null);
        screen.findViewWithTag("tab_settings").performClick();
        // The privacy page has no tag, so it is found by its visible label; settle retries until
        // clickText reports a click.
        settle(() -> clickText(screen, "\u041a\u043e\u043d\u0444\u0438\u0434\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u0438 \u0434\u0430\u043d\u043d\u044b\u0435"));
        settle(() -> screen.findViewWithTag("account_delete_start") != null);
        screen.findViewWithTag("account_delete_start").performClick();

        // The backend opened the deletion and e-mailed its code; a wrong code is refused with its message.
        settle(() -> screen.findViewWithTag("account_delete_code") != null);
        // Read from the backend as the user would read the letter; non-null proves the start click
        // opened a deletion.
        String code = backend.deletionCode(userId);
        assertNotNull(code);
        // A wrong code that cannot equal the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        type(screen, "000000".equals(code) ? "111111" : "000000");
        screen.findViewWithTag("account_delete_confirm").performClick();
        settle(() -> screen.findViewWithTag("account_delete_error") != null);
        assertEquals("\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u043a\u043e\u0434 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f.",
                ((TextView) screen.findViewWithTag("account_delete_error")).getText().toString());
        // A refused code must change nothing: the account lives on and the session is kept.
        assertFalse(backend.isDeleted(userId));
        assertNotNull(prefs.getString("access_token"));

        // The right code deletes the account: the session is dropped and the screen goes back to its start.
        type(screen, code);
        // The confirm click waits for the button to be enabled, so a click on a disabled button is
        // not lost.
        settle(() -> screen.findViewWithTag("account_delete_confirm").isEnabled());
        screen.findViewWithTag("account_delete_confirm").performClick();
        // Both sides of one deletion must hold, the backend marking the user deleted and the app
        // dropping its access_token, before the screen is checked.
        settle(() -> backend.isDeleted(userId) && prefs.getString("access_token") == null);
        // The settings tab vanishing means the screen left the tabbed view for its start.
        settle(() -> screen.findViewWithTag("tab_settings") == null);
    }

    private static void type(View screen, String text) {
        ((EditText) screen.findViewWithTag("account_delete_code")).setText(text);
        // One looper pass lets work posted by the text change run before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static void settle(BooleanSupplier done) {
        // Polls for up to 20 s. Each round first fails with "timed out" if the deadline has
        // passed, then advances the paused main looper by 100 ms, running what falls due. It then
        // sleeps 20 ms so other threads can post their results.
        long deadline = System.currentTimeMillis() + 20000L;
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

    /**
     * Depth-first search for a TextView whose whole text equals text. On a match it climbs the
     * parents to the first view with a click listener and returns that view's performClick result.
     * A match with no listener above it returns false, and the search goes on in later siblings.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // getParent can return a non-View root, so the climb stops once the parent is no
            // longer a View.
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
}
