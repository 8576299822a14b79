package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The recovery code step's full action: invoke(code, locale, force, onDone) moves the account of
 * the code onto this device (force: even when it is bound to another device) and shows it; onDone
 * (if any) learns whether it worked.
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
    public Object invoke(Object code, Object locale, Object force, Object onDone) {
        ConnectionScreenJobsKt.launchRedeem(scope, repository, String.valueOf(code).trim(), (String) locale,
                Boolean.TRUE.equals(force), servers, resultState, onDone);
        return Unit.INSTANCE;
    }
}
