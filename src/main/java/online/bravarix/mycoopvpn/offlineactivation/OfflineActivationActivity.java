package online.bravarix.mycoopvpn.offlineactivation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

import unnamed.AccessRepository;
import unnamed.ActivationError;
import unnamed.ActivationRequest;
import unnamed.ActivationSuccess;
import unnamed.ComposableBlock;
import unnamed.ComposeActivityBase;
import unnamed.ContentHost;
import unnamed.DispatchTask;
import unnamed.MainActivityActionHandler;
import unnamed.OfflineActivation;
import unnamed.OfflineActivationContent;
import unnamed.PreferenceStore;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.Task2;
import unnamed.c51;
import unnamed.fd0;
import unnamed.hr1;
import unnamed.qd0;

/**
 * The offline activation screen (manifest: .offlineactivation.OfflineActivationActivity), opened from
 * the settings row "activate without internet". It makes a signed request on this phone
 * (OfflineActivation.createActivationRequest with the install id and the device fingerprint) and
 * shows its short code and JSON to share; it imports the activation package that comes back, picked
 * as a document (documentLauncher: JSON, text or octet-stream, at most 32,768 characters read) or
 * pasted, through MainActivityActionHandler kind 12 (OfflineActivation's import: the three accepted
 * forms, ActivationVerifier.verifyActivation, the replay check, the pending keys), and shows the
 * refusal's text, or the accepted package with the way back to MainActivity (DispatchTask 17, extra
 * offline_activation_ready); cancel (DispatchTask 18) just finishes. The keystore work and the
 * import run on a worker thread; the screen (OfflineActivationContent) is redrawn from the state
 * cells. When the AndroidKeyStore can't be opened, offlineActivation stays null and the screen says
 * so.
 */
public final class OfflineActivationActivity extends ComposeActivityBase {
    /** At most this many characters of a picked document are read. */
    static final int MAX_PACKAGE_CHARS = 32768;

    /** The document picker for a package file; hands the picked Uri (or null) to importDocument. */
    public final ResultLauncher documentLauncher;
    /** The request and import logic over the secure store and the keystore; null without a keystore. */
    public OfflineActivation offlineActivation;
    public PreferenceStore store;
    /** The request shown (ActivationRequest or null). */
    public final c51 request = hr1.h(null);
    /** The accepted package (ActivationSuccess or null). */
    public final c51 success = hr1.h(null);
    /** A request or an import is running. */
    public final c51 busy = hr1.h(Boolean.FALSE);
    /** The refusal or error text shown (or null). */
    public final c51 message = hr1.h(null);
    /** The pasted package text. */
    public final c51 pasted = hr1.h("");
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public OfflineActivationActivity() {
        this.documentLauncher = registerForResult(new qd0() {
            @Override
            public Object i(Object uri) {
                // Null when the picker was closed without a choice.
                if (uri != null) {
                    importDocument((Uri) uri);
                }
                return Unit.INSTANCE;
            }
        }, new ResultContract(1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.store = new PreferenceStore(this);
        try {
            this.offlineActivation = new OfflineActivation(this.store);
        } catch (RuntimeException keystoreUnavailable) {
            this.offlineActivation = null;
            this.message.setValue("\u0425\u0440\u0430\u043d\u0438\u043b\u0438\u0449\u0435 \u043a\u043b\u044e\u0447\u0435\u0439 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e. \u0410\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f \u0431\u0435\u0437 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430 \u043d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u0430.");
        }
        if (this.offlineActivation != null) {
            // A request made earlier and a package accepted earlier (still in its window) are shown
            // again, so the user can come back to the screen.
            this.request.setValue(this.offlineActivation.storedRequest());
            this.success.setValue(this.offlineActivation.pendingPackage(Instant.now()));
        }
        fd0 done = new DispatchTask(0, this, OfflineActivationActivity.class, "openMainScreen", "openMainScreen()V", 0, 0, 17);
        fd0 cancel = new DispatchTask(0, this, OfflineActivationActivity.class, "finish", "finish()V", 0, 0, 18);
        OfflineActivationContent content = new OfflineActivationContent(this.request, this.success, this.busy, this.message, this.pasted,
                run(this::createRequest), run(this::shareRequest), run(this::pickDocument), new qd0() {
                    @Override
                    public Object i(Object text) {
                        importPackage((String) text);
                        return Unit.INSTANCE;
                    }
                }, done, cancel);
        ContentHost.setContent(this, new ComposableBlock(-1325076081, true, content));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.worker.shutdown();
    }

    private static fd0 run(final Runnable body) {
        return new fd0() {
            @Override
            public Object a() {
                body.run();
                return Unit.INSTANCE;
            }
        };
    }

    private boolean isBusy() {
        return Boolean.TRUE.equals(this.busy.getValue());
    }

    /**
     * Makes a new request (a new id, nonce and signature; the keystore pairs are made once and
     * kept) and shows it; a package staged for an earlier request is dropped with it.
     */
    public final void createRequest() {
        final OfflineActivation activation = this.offlineActivation;
        if (activation == null || isBusy()) {
            return;
        }
        AccessRepository repository = new AccessRepository(this, this.store);
        final String installId = repository.getInstallId();
        final String fingerprint = repository.deviceFingerprint();
        this.busy.setValue(Boolean.TRUE);
        this.message.setValue(null);
        this.worker.execute(() -> {
            Object outcome;
            try {
                outcome = activation.createActivationRequest(installId, fingerprint);
            } catch (Throwable failure) {
                outcome = failure;
            }
            final Object result = outcome;
            runOnUiThread(() -> {
                this.busy.setValue(Boolean.FALSE);
                if (result instanceof ActivationRequest) {
                    this.request.setValue(result);
                    this.success.setValue(null);
                    this.pasted.setValue("");
                } else {
                    this.message.setValue("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043e\u0437\u0434\u0430\u0442\u044c \u0437\u0430\u043f\u0440\u043e\u0441. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437.");
                }
            });
        });
    }

    /** Shares the request JSON as plain text (messenger, mail, a file). */
    public final void shareRequest() {
        ActivationRequest current = (ActivationRequest) this.request.getValue();
        if (current == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, current.requestJson);
        startActivity(Intent.createChooser(send, "\u0417\u0430\u043f\u0440\u043e\u0441 \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u0438 " + current.shortCode));
    }

    /** Opens the document picker for a package file. */
    public final void pickDocument() {
        if (this.offlineActivation == null || isBusy()) {
            return;
        }
        new Task2(13, this.documentLauncher).invoke();
    }

    /** Reads the picked document on the worker and imports its text. */
    public final void importDocument(final Uri uri) {
        startImport(() -> readPackageText(uri));
    }

    /** Imports pasted text. */
    public final void importPackage(final String text) {
        startImport(() -> text);
    }

    private interface TextSource {
        String read() throws Exception;
    }

    /**
     * Runs MainActivityActionHandler kind 12 over the text on the worker and shows its answer:
     * ActivationSuccess (staged, the way back is offered) or ActivationError's text. A package the
     * import can't even parse (a link without package=, JSON without activation_package, an
     * unreadable file) gets the generic refusal.
     */
    private void startImport(final TextSource source) {
        final OfflineActivation activation = this.offlineActivation;
        if (activation == null || isBusy()) {
            return;
        }
        final qd0 importer = new MainActivityActionHandler(1, activation, OfflineActivation.class, "importPackage",
                "importPackage(Ljava/lang/String;)Ljava/lang/Object;", 0, 0, 12);
        this.busy.setValue(Boolean.TRUE);
        this.message.setValue(null);
        this.worker.execute(() -> {
            Object outcome;
            try {
                outcome = importer.i(source.read());
            } catch (Throwable failure) {
                outcome = null;
            }
            final Object result = outcome;
            runOnUiThread(() -> {
                this.busy.setValue(Boolean.FALSE);
                if (result instanceof ActivationSuccess) {
                    this.success.setValue(result);
                    this.pasted.setValue("");
                } else if (result instanceof ActivationError) {
                    this.message.setValue(((ActivationError) result).message);
                } else {
                    this.message.setValue("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u043f\u0430\u043a\u0435\u0442 \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u0438. \u041f\u043e\u043f\u0440\u043e\u0441\u0438\u0442\u0435 \u043d\u043e\u0432\u044b\u0439 \u0444\u0430\u0439\u043b.");
                }
            });
        });
    }

    /**
     * The picked document's text, UTF-8, at most MAX_PACKAGE_CHARS characters (the rest is not
     * read); empty when the resolver gives no stream. LambdaDispatcher kind 23 is this reader as the
     * first commit compiled it.
     */
    public final String readPackageText(Uri uri) throws Exception {
        InputStream input = getContentResolver().openInputStream(uri);
        if (input == null) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8), 8192)) {
            char[] buffer = new char[MAX_PACKAGE_CHARS];
            int filled = 0;
            while (filled < buffer.length) {
                int count = reader.read(buffer, filled, buffer.length - filled);
                if (count < 0) {
                    break;
                }
                filled += count;
            }
            return new String(buffer, 0, filled);
        }
    }
}
