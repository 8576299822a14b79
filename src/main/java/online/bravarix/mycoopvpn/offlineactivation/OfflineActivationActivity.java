package online.bravarix.mycoopvpn.offlineactivation;

import android.app.Activity;

/**
 * The offline activation screen (manifest: .offlineactivation.OfflineActivationActivity). For now
 * a plain Activity with what its callers use, all inherited: DispatchTask kinds 17 (return to
 * MainActivity with offline_activation_ready, then finish) and 18 (finish), LambdaDispatcher kind
 * 23 (reading a picked package through getContentResolver). Its screen (the request, the package
 * import) comes with issue 12.
 */
public final class OfflineActivationActivity extends Activity {
}
