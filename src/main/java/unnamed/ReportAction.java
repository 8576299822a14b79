package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The code step's confirm: invoke(email, requestId, code, mode) confirms the e-mailed code for
 * email (AccessRepository.verifyEmailCode, purpose: the mode) and shows the session; a wrong code
 * shows the refusal.
 */
public final class ReportAction implements wd0 {
    public final CoroutineScope scope;
    public final c51 resultState;
    public final List servers;
    public final AccessRepository repository;
    public final String deviceName;

    public ReportAction(CoroutineScope scope, c51 resultState, List servers, AccessRepository repository, String deviceName) {
        this.scope = scope;
        this.resultState = resultState;
        this.servers = servers;
        this.repository = repository;
        this.deviceName = deviceName;
    }

    @Override
    public Object invoke(Object email, Object requestId, Object code, Object mode) {
        ConnectionScreenJobsKt.launchVerifyEmail(scope, repository, String.valueOf(email).trim(), String.valueOf(code).trim(),
                String.valueOf(mode), servers, resultState);
        return Unit.INSTANCE;
    }
}
