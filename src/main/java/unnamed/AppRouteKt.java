package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The onboarding route's functions: startRestrictedOnboarding, the restricted (white-list)
 * onboarding that the white-list step's connect starts; RestrictedOnboardingAction is the
 * reference to it and holds its body.
 */
public final class AppRouteKt {
    private AppRouteKt() {
    }

    public static final void startRestrictedOnboarding(AccessRepository repository, CoroutineScope scope, MutableState startedFlag,
            MutableState attemptCount, MutableState modeState, MutableState stepState, String tokenLabel, List items, String subtitle,
            Function0 onFinished, MutableState dialogVisible, MutableState errorState, MutableState busyState, Function2 onStart,
            Function2 onConfirm, MutableState refreshTrigger) {
        new RestrictedOnboardingAction(repository, scope, startedFlag, attemptCount, modeState, stepState, tokenLabel, items, subtitle,
                onFinished, dialogVisible, errorState, busyState, onStart, onConfirm, refreshTrigger).invoke();
    }
}
