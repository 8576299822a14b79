package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The onboarding's sending action (kind 0; the only kind used), by its second argument:
 * h(email, mode) with the email step's EmailFlowMode sends the sign-in code to email; otherwise
 * h(code, onDone) is the recovery code step's: it moves the account of the code onto this device
 * and shows it, and onDone (if any) learns whether it worked.
 */
public final class SendAction implements ud0 {
    public final CoroutineScope scope;
    public final c51 resultState;
    public final List servers;
    public final AccessRepository repository;
    public final String deviceName;
    public final int kind;

    public SendAction(CoroutineScope scope, c51 resultState, List servers, AccessRepository repository, String deviceName,
            int kind) {
        this.scope = scope;
        this.resultState = resultState;
        this.servers = servers;
        this.repository = repository;
        this.deviceName = deviceName;
        this.kind = kind;
    }

    @Override
    public Object h(Object code, Object onDone) {
        if (onDone instanceof EmailFlowMode) {
            ConnectionScreenJobsKt.launchSendCode(scope, repository, String.valueOf(code).trim(), onDone.toString(), resultState);
            return Unit.INSTANCE;
        }
        ConnectionScreenJobsKt.launchRedeem(scope, repository, String.valueOf(code).trim(), null, false, servers, resultState,
                onDone);
        return Unit.INSTANCE;
    }
}
