/*
 * Starts the restricted onboarding flow at most once while a shared boolean flag stays TRUE.
 * invoke checks the flag, counts the attempt, switches both the repository and the mode holder to
 * OlcrtcWhitelist, and sets the step to pending. It then hands a RestrictedOnboardingJob to de2.M.
 * The job receives the scope, repository, state holders and callbacks this object was built with,
 * so both work on the same states.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;

public final class RestrictedOnboardingAction extends fe0 implements Function0<Object> {
    public final AccessRepository repository;
    public final CoroutineScope scope;
    public final MutableState startedFlag;
    public final MutableState attemptCount;
    public final MutableState modeState;
    public final MutableState stepState;
    public final String tokenLabel;
    public final List items;
    public final String subtitle;
    public final Function0 onFinished;
    public final MutableState dialogVisible;
    public final MutableState errorState;
    public final MutableState busyState;
    public final Function2 onStart;
    public final Function2 onConfirm;
    public final MutableState refreshTrigger;

    public RestrictedOnboardingAction(
        AccessRepository mp, CoroutineScope vy1, MutableState c,
        MutableState c2, MutableState c3, MutableState c4,
        String s1, List list, String s2,
        Function0 fd, MutableState c5, MutableState c6, MutableState c7,
        Function2 ud, Function2 ud2, MutableState c8) {
        // Gives fe0 the name and JVM descriptor of startRestrictedOnboarding. Its sixteen
        // parameters match this constructor's arguments and the fields below, in the same order.
        super(0, AppRouteKt.class,
            "startRestrictedOnboarding",
            "AppRoute$startRestrictedOnboarding(Lonline/bravarix/mycoopvpn/app/AppRepository;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Ljava/lang/String;Ljava/util/List;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lkotlin/jvm/functions/Function2;Lkotlin/jvm/functions/Function2;Landroidx/compose/runtime/MutableState;)V", 0);
        repository = mp;
        scope = vy1;
        startedFlag = c;
        attemptCount = c2;
        modeState = c3;
        stepState = c4;
        tokenLabel = s1;
        items = list;
        subtitle = s2;
        onFinished = fd;
        dialogVisible = c5;
        errorState = c6;
        busyState = c7;
        onStart = ud;
        onConfirm = ud2;
        refreshTrigger = c8;
    }

    @Override
    public final Object invoke() {
        // The flag is set to TRUE right after this check, so any later invoke does nothing while
        // it stays TRUE. For example, attemptCount goes from 2 to 3 only on the call that finds
        // the flag false.
        if (!(Boolean) startedFlag.getValue()) {
            attemptCount.setValue(((Number) attemptCount.getValue()).intValue() + 1);
            startedFlag.setValue(Boolean.TRUE);
            // The repository and modeState are both set, so the stored mode and the held mode
            // agree before the job starts.
            repository.setBypassMode(BypassMode.OlcrtcWhitelist);
            modeState.setValue(BypassMode.OlcrtcWhitelist);
            stepState.setValue(PendingStep.INSTANCE);
            // Nothing in this class sets startedFlag back to FALSE. The job receives the flag
            // along with the other holders, and null as its last argument.
            RestrictedOnboardingJob af1 = new RestrictedOnboardingJob(tokenLabel, items, repository, subtitle, stepState, startedFlag, onFinished, scope, dialogVisible, errorState, busyState, modeState, onStart, onConfirm, refreshTrigger, null);
            de2.M(scope, null, null, af1, 3);
        }
        return Unit.INSTANCE;
    }
}
