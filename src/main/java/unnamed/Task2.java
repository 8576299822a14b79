package unnamed;

import kotlin.Pair;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs one of many small callbacks. The meaning and required type of payload depend on kind, and a
 * mismatch throws ClassCastException.
 * The app's kinds: 12 stops the VPN session's engine (VpnSessionManager.update), 13 opens the
 * document picker for an offline activation package, 16 builds the trial activator. The other
 * kinds, which R8 merged into this class from other libraries, are in Task2LibraryParts,
 * unchanged (with the constructor that only their kind 2 uses); a kind outside these has no branch
 * here.
 */
public final class Task2 implements Callback {
    public final int kind;
    public final Object payload;

    public Task2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        switch (this.kind) {
            case 12:
                VpnSessionManager vpnSessionManager = (VpnSessionManager) this.payload;
                List list = MyCoopVpnService.PREF_KEYS;
                vpnSessionManager.update();
                return UnitValue.INSTANCE;
            // These three MIME types are the ones offered to the document picker.
            case 13:
                ((ResultLauncher) this.payload).launch(new String[]{"application/json", "text/plain", "application/octet-stream"});
                return UnitValue.INSTANCE;
            case 16:
                MobileApiClient mobileApiClient = new MobileApiClient((HttpTransport) this.payload, 2);
                DeviceProofKey deviceProofKey = new DeviceProofKey();
                AppContainer trialRuntime = AppContainer.INSTANCE;
                DefaultMode defaultMode = AppContainer.preferences;
                // Without an initialized trial mode, the error is reported and the result is null
                // if reporting returns.
                if (defaultMode != null) {
                    return new TrialActivator(mobileApiClient, deviceProofKey, defaultMode);
                }
                Errors.reportError("Trial integrity runtime is not initialized");
                return null;
            default:
                // The other kinds are in Task2LibraryParts.
                throw new IllegalStateException("Task2 kind " + this.kind);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns this cast into a no-op, so a checked exception escapes without being
        // declared. It never returns.
        throw (T) thrown;
    }
}
