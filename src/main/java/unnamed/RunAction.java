package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Three actions of the connection screen, chosen by kind (the constructors put the values in the
 * slots as the screen passes them):
 * 0 (scope, result, repository) runs the connection check: both routes measured, the advice on
 *   the notice line (ConnectionScreenJobsKt.launchLatencyCheck);
 * 1 (stopVpn, cancelNotices, result) signs out: stops the VPN (MainScreen argument 7), cancels the
 *   announcement notifications (argument 26) and shows the start step;
 * 2 (origin, session, result) opens the account step to restore an existing account: the result
 *   shown is kept in the session holder (ToggleAction 1 brings it back).
 * The first commit's ActionBlock holds the same three kinds with the same constructors, beside
 * other merged code; it is not in the build.
 */
public final class RunAction implements fd0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final c51 third;

    /** Kinds 0 and 2: first and second as given, the result holder third. */
    public RunAction(Object first, c51 third, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Kind 1: the result holder, then the two callbacks. */
    public RunAction(int kind, c51 result, fd0 stopVpn, fd0 cancelNotices) {
        this.kind = kind;
        this.first = stopVpn;
        this.second = cancelNotices;
        this.third = result;
    }

    @Override
    public Object a() {
        switch (kind) {
            case 0:
                ConnectionScreenJobsKt.launchLatencyCheck((CoroutineScope) first, (AccessRepository) second, third);
                break;
            case 1:
                ((fd0) first).a();
                ((fd0) second).a();
                third.setValue(SessionStateHolder.INSTANCE);
                break;
            default:
                ((c51) second).setValue(third.getValue());
                third.setValue(SessionStateHolder.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
