/*
 * Runs account flows end to end from MainActivity's views against a StandInBackend: retry after
 * the backend was unreachable, the load failure with it down, protecting an existing account by
 * e-mail, retyping a wrong e-mail code, a wrong recovery code, and a bad address keeping its note.
 * setUp gives the active network Wi-Fi, internet and validated capabilities. Each test then opens
 * the activity with open() and drives it with helpers that find views by tag or visible text,
 * click or type, then run the main looper. Waits poll for up to 10 s.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URI;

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
import stubs.backend.StandInBackend;

/**
 * The account flows of issue 24, from the screen: the retry after the backend was unreachable,
 * protecting the current account with an e-mail (its recovery code shown), a wrong e-mail code
 * typed again, a wrong recovery code, the e-mail step's address note.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {
    private static final String EMAIL = "user@example.org";
    /**
     * Labels located by visible text rather than tag; find matches them as substrings of a
     * TextView's text.
     */
    private static final String START = "\u041d\u0410\u0427\u0410\u0422\u042c \u0411\u0415\u0421\u041f\u041b\u0410\u0422\u041d\u041e";
    private static final String HAVE_ACCESS = "\u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f";
    /**
     * Replaced during the retry test, so tearDown stops whichever backend is current.
     */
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
        // Any capability query for the active network now reports a validated Wi-Fi network with
        // internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void retryAfterTheBackendComesBackCreatesTheAccount() throws Exception {
        // The base address is saved before stop and set again after it, so the app keeps aiming at
        // the same port while nothing listens there.
        String base = System.getProperty(StandInBackend.API_BASE_PROPERTY);
        backend.stop();
        System.setProperty(StandInBackend.API_BASE_PROPERTY, base);
        open();
        // The start button is tapped twice with a back tap between; each await asserts that its
        // label showed before the next tap.
        tapText(await(START));
        tapText(await("\u041d\u0430\u0437\u0430\u0434"));
        tapText(await(START));
        await("\u041d\u0443\u0436\u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0430");
        // A new backend on the saved port acts as the server coming back; the retry must then
        // reach it.
        backend = new StandInBackend();
        // The port is parsed from the saved base address, so the app's configured address needs no
        // change.
        backend.start(URI.create(base).getPort());
        tapText(await("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c"));
        tapText(await(START));
        assertNotNull(awaitTag("tab_home"));
        // The failed attempts and the retry together leave exactly one account on the new backend.
        assertEquals(1, backend.accountIds().size());
    }

    @Test
    public void theBackendDownShowsTheAppsLoadFailure() throws Exception {
        // Same saved-and-restored base as above, so the app calls a port with nothing behind it.
        String base = System.getProperty(StandInBackend.API_BASE_PROPERTY);
        backend.stop();
        System.setProperty(StandInBackend.API_BASE_PROPERTY, base);
        open();
        tapText(await(START));
        // One tap on start with the backend down must already show the load failure text.
        assertNotNull(await("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0434\u0430\u043d\u043d\u044b\u0435"));
    }

    @Test
    public void protectionRowShowsTheConfirmedEmailAndOpensTheEmailStepForThisAccount() throws Exception {
        // The account has a confirmed e-mail before the screen opens, so settings shows a row
        // whose text ends with that address.
        backend.setEmail(signedIn(), EMAIL);
        open();
        click("tab_settings");
        tapText(await("\u041f\u043e\u0447\u0442\u0430 " + EMAIL));
        assertNotNull(await("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u0435 \u0434\u043e\u0441\u0442\u0443\u043f \u0437\u0430 \u0441\u043e\u0431\u043e\u0439"));
        // Skipping the e-mail step must bring the tabbed screen back.
        click("email_skip");
        assertNotNull(awaitTag("tab_settings"));
    }

    @Test
    public void confirmingTheProtectingEmailShowsTheRecoveryCode() throws Exception {
        long userId = signedIn();
        open();
        click("tab_settings");
        // Protection starts from settings for the signed-in account; the code step then takes the
        // code the backend recorded for the address.
        tapText(await("\u0417\u0430\u0449\u0438\u0442\u0438\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f"));
        askForCode();
        type("code_input", backend.lastEmailCode(EMAIL));
        click("code_submit");
        TextView code = (TextView) awaitTag("recovery_code");
        // The recovery code shown must be exactly the one the backend holds for this user.
        assertEquals(backend.recoveryCode(userId), code.getText().toString());
        // Two further taps leave the code screen; the e-mail must then be confirmed on the same
        // account.
        tapText(await("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0431\u0435\u0437 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f"));
        tapText(await("\u0413\u043e\u0442\u043e\u0432\u043e"));
        assertNotNull(awaitTag("tab_settings"));
        assertEquals(EMAIL, backend.confirmedEmail(userId));
    }

    @Test
    public void aWrongEmailCodeCanBeTypedAgainOnTheCodeStep() throws Exception {
        open();
        // With no account yet, the secondary start action opens the e-mail step.
        tapText(await(HAVE_ACCESS));
        askForCode();
        String code = backend.lastEmailCode(EMAIL);
        // A wrong code that cannot equal the real one, 000000 or else 111111.
        type("code_input", "000000".equals(code) ? "111111" : "000000");
        click("code_submit");
        assertNotNull(await("\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u043a\u043e\u0434 \u0438\u0437 \u043f\u0438\u0441\u044c\u043c\u0430."));
        // The right code typed into the same field after a refusal must still sign in, so a
        // refusal leaves the step usable.
        type("code_input", code);
        click("code_submit");
        assertNotNull(awaitTag("tab_home"));
    }

    @Test
    public void aWrongRecoveryCodeLeavesNoAccount() throws Exception {
        open();
        tapText(await(HAVE_ACCESS));
        // Switches from the e-mail step to recovery-code entry; a made-up code must be refused and
        // leave the backend with no accounts at all.
        click("email_recovery_code");
        type("recovery_code_input", "0000-0000-0000");
        click("recovery_code_submit");
        assertNotNull(await("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u043a\u043e\u0434"));
        assertTrue(backend.accountIds().isEmpty());
    }

    @Test
    public void aBadAddressKeepsItsNote() throws Exception {
        open();
        tapText(await(HAVE_ACCESS));
        // The address has no @ sign.
        type("email_input", "user-at-example");
        click("email_submit");
        // Only one looper pass and a plain find, with no polling, so the note must show at once
        // and still be visible.
        idle();
        assertNotNull(find(screen, "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0430\u0434\u0440\u0435\u0441 \u043f\u043e\u0447\u0442\u044b"));
    }

    /** An account for this install, made before the screen opens; its id. */
    private long signedIn() throws Exception {
        AccessRepository repository = new AccessRepository(RuntimeEnvironment.getApplication());
        // Runs fetchAccount to completion so the account and its session are stored before any
        // activity exists.
        return ((AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont))).userId;
    }

    private void open() {
        // setup() takes the activity through create, start and resume; its decor view is the root
        // for every later search.
        screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
    }

    /** On the e-mail step: the address, "get the code", until the code step shows. */
    private void askForCode() throws Exception {
        type("email_input", EMAIL);
        click("email_submit");
        // Polls up to 5 s for the backend to record a code for the address. Timing out here does
        // not fail by itself, but the code field must then appear.
        long deadline = System.currentTimeMillis() + 5000L;
        while (backend.lastEmailCode(EMAIL) == null && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertNotNull(awaitTag("code_input"));
    }

    private void type(String tag, String text) throws Exception {
        ((EditText) awaitTag(tag)).setText(text);
        idle();
    }

    private void click(String tag) throws Exception {
        View view = awaitTag(tag);
        // awaitTag returns null on timeout rather than failing, so the tag is used as the
        // assertion message.
        assertNotNull(tag, view);
        view.performClick();
        idle();
    }

    private View awaitTag(String tag) throws InterruptedException {
        // Polls up to 10 s for a view carrying tag, with a looper pass between tries; it returns
        // null on timeout and leaves the failure to the caller.
        long deadline = System.currentTimeMillis() + 10000L;
        View found;
        while ((found = screen.findViewWithTag(tag)) == null && System.currentTimeMillis() < deadline) {
            idle();
        }
        return found;
    }

    private View await(String text) throws InterruptedException {
        // Same polling as awaitTag but by visible text, and it fails with the text as the message
        // instead of returning null.
        long deadline = System.currentTimeMillis() + 10000L;
        View found;
        while ((found = find(screen, text)) == null && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertNotNull(text, found);
        return found;
    }

    private static void tapText(View view) throws InterruptedException {
        View current = view;
        // Climbs from the matched text to its first clickable ancestor; if none is clickable, it
        // clicks the topmost View reached.
        while (current != null && !current.isClickable() && current.getParent() instanceof View) {
            current = (View) current.getParent();
        }
        current.performClick();
        idle();
    }

    private static void idle() throws InterruptedException {
        // The sleep gives other threads time to post; the looper pass then runs every task due on
        // the main thread.
        Thread.sleep(20L);
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden parts of the
        // layout never match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Substring match, so a label with a prefix, such as the protection row's address, is
        // still found.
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
}
