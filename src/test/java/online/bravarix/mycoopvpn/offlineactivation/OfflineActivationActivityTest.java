/*
 * Tests OfflineActivationActivity. Creating a request stores the request id, client nonce, key
 * hashes and the signed request JSON in PreferenceStore, and the test checks these against the
 * JSON's own fields and an ECDSA verification. Imports refused by the screen (a package signed by
 * another key, a link with no package value) show a message and stage no package id. A staged
 * pending package makes the done button return to MainActivity, which counts the activation. The
 * activity's answers appear asynchronously, so createRequest and message poll the main looper
 * through await, and the keystore is installed for each test and removed after it.
 */
package online.bravarix.mycoopvpn.offlineactivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import online.bravarix.mycoopvpn.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.StandInBackend;
import unnamed.AccessRepository;
import unnamed.ActivationPackages;
import unnamed.ActivationVerifier;
import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.PreferenceStore;

/**
 * The offline activation screen as the settings open it: the request it makes, the packages it
 * refuses, and the way back to the main screen. The phone's keystore is AndroidKeyStoreStandIn.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivationActivityTest {
    private StandInBackend backend;
    private PreferenceStore store;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        backend = StandInBackend.startForApp();
        // Reads and writes the same preference keys the activity uses, so the tests can inspect or
        // pre-stage its state.
        store = new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
        // Undoes the install from setUp after every test.
        AndroidKeyStoreStandIn.uninstall();
    }

    @Test
    public void settingsRowOpensTheScreenWhichMakesASignedRequest() throws Exception {
        AccessRepository repository = new AccessRepository(RuntimeEnvironment.getApplication());
        // The account is fetched through the backend before MainActivity is built.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = main.getWindow().getDecorView();
        screen.findViewWithTag("tab_settings").performClick();
        // Idling after the tab switch lets the settings view be laid out before its row is looked
        // up by tag.
        ShadowLooper.idleMainLooper();
        screen.findViewWithTag("open_offline_activation").performClick();
        // The row does not build the screen itself; it starts an intent, which the test then uses
        // to build OfflineActivationActivity.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OfflineActivationActivity.class.getName(), started.getComponent().getClassName());

        OfflineActivationActivity activity = Robolectric.buildActivity(OfflineActivationActivity.class, started).setup().get();
        View code = createRequest(activity);

        String requestId = store.getString("offline_activation_request_id");
        // The request id is 32 characters, and the short code shown is its first 10 upper-cased
        // with Locale.ROOT. For example, an id starting "ab12cd34ef" shows "AB12CD34EF".
        assertEquals(32, requestId.length());
        assertEquals(requestId.substring(0, 10).toUpperCase(java.util.Locale.ROOT), ((TextView) code).getText().toString());
        assertEquals(10, ((TextView) code).getText().length());
        // The request as stored; every field checked below comes from this JSON.
        JSONObject request = new JSONObject(store.getString("offline_activation_request_json"));
        assertEquals(requestId, request.getString("request_id"));
        assertEquals(store.getString("offline_activation_client_nonce"), request.getString("client_nonce"));
        assertEquals(repository.getInstallId(), request.getString("install_id"));
        // The signing key is base64url text holding an X.509 public key. Its SHA-256 hex must
        // equal the hash stored for later package checks, and the same holds for the encryption
        // key.
        byte[] signingKey = ActivationVerifier.decodeBase64Url(request.getString("signing_public_key"));
        assertEquals(store.getString("offline_activation_signing_key_hash"), ActivationVerifier.sha256Hex(signingKey));
        assertEquals(store.getString("offline_activation_encryption_key_hash"),
                ActivationVerifier.sha256Hex(ActivationVerifier.decodeBase64Url(request.getString("encryption_public_key"))));
        // The request proves the signing key: its signature covers the sorted JSON without itself.
        byte[] signature = ActivationVerifier.decodeBase64Url((String) request.remove("signature"));
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(signingKey)));
        verifier.update(ActivationVerifier.toJson(request).getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(signature));
    }

    @Test
    public void packagesTheAppCannotVerifyAreRefusedWithTheirMessage() throws Exception {
        // Built with no intent, as a fresh screen with no request created yet.
        OfflineActivationActivity activity = Robolectric.buildActivity(OfflineActivationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNull("no request yet: nothing to import for", root.findViewWithTag("offline_pick_package"));
        createRequest(activity);

        // A package for this very request, signed by any key but the app's, picked as a file.
        String signed = ActivationPackages.envelope(ActivationPackages.testSigningKey().getPrivate(),
                store.getString("offline_activation_request_id"), store.getString("offline_activation_signing_key_hash"),
                store.getString("offline_activation_encryption_key_hash"), Instant.now().plusSeconds(3600));
        // The shadow content resolver serves this JSON wrapper at the URI, as a downloaded file
        // would.
        Uri file = Uri.parse("content://downloads/activation.json");
        shadowOf(activity.getContentResolver()).registerInputStream(file,
                new ByteArrayInputStream(("{\"activation_package\":\"" + signed + "\"}").getBytes(StandardCharsets.UTF_8)));
        root.findViewWithTag("offline_pick_package").performClick();
        // The pick button launches ACTION_OPEN_DOCUMENT for a result, and receiveResult answers it
        // with the file's URI as if the user chose it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file));
        // The refusal text is compared with a fixed message.
        assertEquals("\u041f\u043e\u0434\u043b\u0438\u043d\u043d\u043e\u0441\u0442\u044c \u043f\u0430\u043a\u0435\u0442\u0430 \u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0430. \u041d\u0435 \u0438\u043c\u043f\u043e\u0440\u0442\u0438\u0440\u0443\u0439\u0442\u0435 \u0435\u0433\u043e.",
                message(activity));
        // A refused package stages no pending package id.
        assertNull(store.getString("offline_activation_pending_package_id"));

        // Pasted as a link, a package with no package= value is refused too.
        activity.pasted.setValue("mycoopvpn://activate?code=1");
        ShadowLooper.idleMainLooper();
        // Clearing the first refusal makes message() wait for the answer to this import rather
        // than reading the earlier one.
        activity.message.setValue(null);
        root.findViewWithTag("offline_import_text").performClick();
        assertEquals("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u043f\u0430\u043a\u0435\u0442 \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u0438. \u041f\u043e\u043f\u0440\u043e\u0441\u0438\u0442\u0435 \u043d\u043e\u0432\u044b\u0439 \u0444\u0430\u0439\u043b.",
                message(activity));
        assertNull(store.getString("offline_activation_pending_package_id"));
    }

    @Test
    public void anAcceptedPackageLeadsBackToTheMainScreen() throws Exception {
        // What the import (MainActivityActionHandler kind 12) stages for a verified package.
        store.putString("offline_activation_pending_package_id", "pkg_1");
        // The expiry one hour ahead is stored as an ISO-8601 instant, alongside the staged package
        // id.
        store.putString("offline_activation_pending_expires_at", Instant.now().plusSeconds(3600).toString());
        OfflineActivationActivity activity = Robolectric.buildActivity(OfflineActivationActivity.class).setup().get();
        // With a package staged, the screen shows the done button.
        View done = activity.getWindow().getDecorView().findViewWithTag("offline_activation_done");
        assertNotNull(done);
        done.performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Done both starts MainActivity and finishes this screen.
        assertTrue(activity.isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Delivering the done intent to a running MainActivity raises offlineActivationTick from 0
        // to 1.
        main.newIntent(back);
        assertEquals(1, ((Number) main.get().offlineActivationTick.getValue()).intValue());

        OfflineActivationActivity cancelled = Robolectric.buildActivity(OfflineActivationActivity.class).setup().get();
        // The staged package is removed after this screen is built but before cancel is tapped.
        store.remove("offline_activation_pending_package_id");
        cancelled.getWindow().getDecorView().findViewWithTag("offline_activation_cancel").performClick();
        assertTrue(cancelled.isFinishing());
        // Cancel with nothing staged finishes the screen without starting any activity.
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }

    /** Taps "create request" and waits for the short code to show. */
    private static View createRequest(OfflineActivationActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.findViewWithTag("offline_create_request").performClick();
        // The code view appears only after the worker has created the request.
        await(() -> root.findViewWithTag("offline_request_code") != null);
        return root.findViewWithTag("offline_request_code");
    }

    /**
     * Waits until a message view exists, then returns its text.
     */
    private static String message(OfflineActivationActivity activity) {
        View root = activity.getWindow().getDecorView();
        await(() -> root.findViewWithTag("offline_activation_message") != null);
        return ((TextView) root.findViewWithTag("offline_activation_message")).getText().toString();
    }

    /** Runs the main looper until the worker's answer has been shown (at most 20 s). */
    private static void await(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 20000L;
        while (true) {
            ShadowLooper.idleMainLooper();
            // The condition is checked right after each idle, so a result posted by the last idle
            // is still seen. On timeout the assert reports "timed out".
            if (shown.getAsBoolean() || System.currentTimeMillis() > end) {
                assertTrue("timed out", shown.getAsBoolean());
                return;
            }
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
