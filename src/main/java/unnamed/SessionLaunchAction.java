package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The start step's action: starts a session for this install (an anonymous account when there is
 * none), reads back the stored transport and server choice, and shows the session. The argument
 * is an optional completion callback. origin is the distribution channel the screen was opened
 * for.
 */
public final class SessionLaunchAction implements qd0 {
    public final AccessRepository repository;
    public final CoroutineScope scope;
    public final c51 storedPreferenceState;
    public final c51 storedModeState;
    public final c51 resultState;
    public final c51 retryCountState;
    public final List servers;
    public final String origin;
    public final int kind;

    public SessionLaunchAction(AccessRepository repository, CoroutineScope scope, c51 storedPreferenceState,
            c51 storedModeState, c51 resultState, c51 retryCountState, List servers, String origin, int kind) {
        this.repository = repository;
        this.scope = scope;
        this.storedPreferenceState = storedPreferenceState;
        this.storedModeState = storedModeState;
        this.resultState = resultState;
        this.retryCountState = retryCountState;
        this.servers = servers;
        this.origin = origin;
        this.kind = kind;
    }

    @Override
    public Object i(Object onDone) {
        ConnectionScreenJobsKt.launchStartSession(scope, repository, storedPreferenceState, storedModeState, servers,
                resultState, retryCountState, onDone);
        return Unit.INSTANCE;
    }
}
