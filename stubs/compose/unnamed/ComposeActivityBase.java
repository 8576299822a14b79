package unnamed;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Stand-in for AndroidX's ComponentActivity: activity results through registered callbacks
 * (registerForResult), a lifecycle coroutine scope cancelled on destroy (CoroutineUtils.scopeOf),
 * the lifecycle owner of its composition, which it ends on destroy.
 */
public class ComposeActivityBase extends Activity implements rv0 {
    final ArrayList<ResultLauncher> launchers = new ArrayList<>();
    final CoroutineScope lifecycleScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    ne0 composition;

    public final ResultLauncher registerForResult(qd0 callback, ResultContract contract) {
        // Request codes count up from 0x10000 here; AndroidX's registry picks random codes.
        ResultLauncher launcher = new ResultLauncher(this, 0x10000 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.i(launcher.contract.parseResult(resultCode, data));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                // Skips the contract: it reports only whether the first permission was granted,
                // where AndroidX parses the results through the launcher's contract.
                launcher.callback.i(grantResults.length > 0 && grantResults[0] == 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (composition != null) {
            composition.dispose();
        }
        CoroutineScopeKt.cancel(lifecycleScope, null);
    }
}
