/*
 * Tests the start screen's account steps through MainActivity's views against a StandInBackend. A
 * correct e-mail code signs in and confirms the address, and a wrong one is refused with no
 * account made. A recovery code for another phone's account leads to a transfer step that moves
 * its access here, and restoring by e-mail makes no account of its own. setUp marks the active
 * network as validated Wi-Fi with internet and opens the activity, so each test begins on the
 * start step. Helpers find views by tag or text, polling with looper passes for up to 10 s.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import online.bravarix.mycoopvpn.MainActivity;
import stubs.backend.StandInBackend;

/** The account steps of the start screen, from their buttons through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountStepsTest {
    /**
     * lastEmailCode looks up the code the backend sent to this address.
     */
    private static final String EMAIL = "user@example.org";
    private StandInBackend backend;
    private View screen;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        // The device's Wi-Fi has internet.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = activity.getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void emailCodeStepAcceptsTheCodeTheBackendIssued() throws Exception {
        askForCode();
        type("code_input", backend.lastEmailCode(EMAIL));
        click("code_submit");
        assertNotNull("session shown", awaitTag("tab_home"));
        // The install's account on the backend must now hold this address as confirmed.
        assertEquals(EMAIL, backend.confirmedEmail(accountId()));
    }

    @Test
    public void emailCodeStepRefusesAWrongCode() throws Exception {
        askForCode();
        type("code_input", "000000".equals(backend.lastEmailCode(EMAIL)) ? "111111" : "000000");
        click("code_submit");
        assertNotNull("refusal shown", awaitText("\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u043a\u043e\u0434 \u0438\u0437 \u043f\u0438\u0441\u044c\u043c\u0430."));
        // No tabbed screen: the refusal kept the app on the code step.
        assertNull(screen.findViewWithTag("tab_home"));
        // A refused code starts no account.
        assertTrue(backend.accountIds().isEmpty());
    }

    @Test
    public void recoveryCodeBringsBackTheAccountAndTheTransferStepMovesItsAccessHere() throws Exception {
        // An account made on another phone (which holds its access), and its backup code.
        AuthSuccessResult other = (AuthSuccessResult) new MobileApiClient(null, 1).startAnonymousAccount(
                new ActivationContext("other-phone", "other-fingerprint", "Other Phone", "android", "1"));
        // The backup code the backend generated for that account, as its owner would have it
        // saved.
        String code = backend.recoveryCode(other.userId);

        // The secondary start action is found by its label and clicked through its clickable
        // ancestor.
        clickableOf(awaitText("\u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f")).performClick();
        click("email_recovery_code");
        type("recovery_code_input", code);
        click("recovery_code_submit");
        // The transfer step names the other device by the name given in its ActivationContext,
        // inside guillemets.
        assertNotNull("transfer step names the other phone", awaitText("\u00abOther Phone\u00bb"));
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Even before the transfer is confirmed, the backend ties this install to the other
        // account and the app stores that account's device id.
        assertEquals(Long.valueOf(other.userId), backend.accountOfInstall(prefs.getString("install_id")));
        assertEquals(other.deviceId, prefs.getString("active_device_id"));

        click("transfer_confirm");
        assertNotNull("session shown", awaitTag("tab_home"));
        // After confirming, the backend's active install for the account is this one, and the app
        // holds a device id of its own.
        assertEquals(prefs.getString("install_id"), backend.activeInstallOf(other.userId));
        assertNotEquals(other.deviceId, prefs.getString("active_device_id"));
    }

    @Test
    public void restoringByEmailOnANewInstallStartsNoAccountOfItsOwn() throws Exception {
        // An account made on another phone, protected by the e-mail.
        AuthSuccessResult other = (AuthSuccessResult) new MobileApiClient(null, 1).startAnonymousAccount(
                new ActivationContext("other-phone", "other-fingerprint", "Other Phone", "android", "1"));
        backend.setEmail(other.userId, EMAIL);

        // The same e-mail steps as a new user takes, but the address already belongs to the other
        // account, so the code leads to the transfer step.
        askForCode();
        type("code_input", backend.lastEmailCode(EMAIL));
        click("code_submit");
        assertNotNull("transfer step names the other phone", awaitText("\u00abOther Phone\u00bb"));
        assertEquals(other.userId, accountId());
        // A single account on the backend shows the e-mail steps made none for this install.
        assertEquals(1, backend.accountIds().size());
    }

    private long accountId() {
        // Maps this install to its backend account through the install_id the app stored.
        return backend.accountOfInstall(new PreferenceStore(RuntimeEnvironment.getApplication()).getString("install_id"));
    }

    /** From the start step: "I have an e-mail" (the secondary button), the address, send. */
    private void askForCode() throws Exception {
        clickableOf(awaitText("\u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f")).performClick();
        type("email_input", EMAIL);
        click("email_submit");
        // Polls up to 5 s for the backend to record a code; the code field must appear either way.
        long deadline = System.currentTimeMillis() + 5000L;
        while (backend.lastEmailCode(EMAIL) == null && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertNotNull(awaitTag("code_input"));
    }

    private void type(String tag, String text) throws Exception {
        EditText field = (EditText) awaitTag(tag);
        field.setText(text);
        idle();
    }

    private void click(String tag) throws Exception {
        // awaitTag returns null after its timeout, which makes this throw and fail the test.
        awaitTag(tag).performClick();
        idle();
    }

    private View awaitTag(String tag) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000L;
        View found;
        while ((found = screen.findViewWithTag(tag)) == null && System.currentTimeMillis() < deadline) {
            idle();
        }
        return found;
    }

    private View awaitText(String text) throws InterruptedException {
        // Returns null on timeout rather than failing, so callers assert with their own message.
        long deadline = System.currentTimeMillis() + 10000L;
        View found;
        while ((found = find(screen, text)) == null && System.currentTimeMillis() < deadline) {
            idle();
        }
        return found;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20L);
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // Visibility is not checked, so text in hidden views matches too; the match is a
        // substring.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    private static View clickableOf(View view) {
        // Returns the first clickable ancestor, or the topmost View reached when none is
        // clickable.
        View current = view;
        while (current != null && !current.isClickable() && current.getParent() instanceof View) {
            current = (View) current.getParent();
        }
        return current;
    }
}
