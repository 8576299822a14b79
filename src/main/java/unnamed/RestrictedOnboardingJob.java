package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine of the restricted (white-list) onboarding that RestrictedOnboardingAction launches
 * (the first commit calls it Announcement, the name of another class in this tree). It prepares the
 * access (ConnectionScreenJobsKt.prepareAndStart): without a session, the onboarding consent
 * (onConfirm), then the access over the olcRTC bootstrap tunnel (OnboardingActivator) shown in
 * errorState and the VPN started (onStart); busyState ends with it. A refused consent puts the
 * pending step back to the start step and calls onFinished. The other captured values are the
 * route's and ride along unused.
 */
public final class RestrictedOnboardingJob implements ud0 {
    public final String tokenLabel;
    public final List items;
    public final AccessRepository repository;
    public final String subtitle;
    public final MutableState stepState;
    public final MutableState startedFlag;
    public final Function0 onFinished;
    public final CoroutineScope scope;
    public final MutableState dialogVisible;
    public final MutableState errorState;
    public final MutableState busyState;
    public final MutableState modeState;
    public final Function2 onStart;
    public final Function2 onConfirm;
    public final MutableState refreshTrigger;

    public RestrictedOnboardingJob(String tokenLabel, List items, AccessRepository repository, String subtitle, MutableState stepState,
            MutableState startedFlag, Function0 onFinished, CoroutineScope scope, MutableState dialogVisible, MutableState errorState,
            MutableState busyState, MutableState modeState, Function2 onStart, Function2 onConfirm, MutableState refreshTrigger,
            Continuation completion) {
        this.tokenLabel = tokenLabel;
        this.items = items;
        this.repository = repository;
        this.subtitle = subtitle;
        this.stepState = stepState;
        this.startedFlag = startedFlag;
        this.onFinished = onFinished;
        this.scope = scope;
        this.dialogVisible = dialogVisible;
        this.errorState = errorState;
        this.busyState = busyState;
        this.modeState = modeState;
        this.onStart = onStart;
        this.onConfirm = onConfirm;
        this.refreshTrigger = refreshTrigger;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        final MutableState step = stepState;
        final MutableState started = startedFlag;
        final Function0 finished = onFinished;
        final Function2 confirm = onConfirm;
        ud0 consent = new ud0() {
            @Override
            public Object h(Object proceed, final Object refused) {
                return confirm.invoke(proceed, new qd0() {
                    @Override
                    public Object i(Object error) {
                        if (step.getValue() == PendingStep.INSTANCE) {
                            step.setValue(SessionStateHolder.INSTANCE);
                        }
                        started.setValue(Boolean.FALSE);
                        Object outcome = ((qd0) refused).i(error);
                        if (finished != null) {
                            finished.invoke();
                        }
                        return outcome;
                    }
                });
            }
        };
        // The call's own return (the suspended marker or Unit) ends this coroutine, as a compiled
        // suspend lambda's tail call does.
        return ConnectionScreenJobsKt.prepareAndStart(scope, repository, errorState, busyState, (ud0) onStart, consent,
                (Continuation) continuation);
    }
}
