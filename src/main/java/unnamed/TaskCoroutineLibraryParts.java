package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * The role of another library that R8 merged into TaskCoroutine, moved out of it so that the app's
 * tasks compile on their own: AndroidX lifecycle's registration of a lifecycle-bound coroutine
 * scope (kind 7: the observer is added once the lifecycle is INITIALIZED or later, else the scope
 * is cancelled). The code is as it was in TaskCoroutine, with the class renamed and the app's kinds
 * left there; a kind other than 7 has no branch here.
 */
public final class TaskCoroutineLibraryParts extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public Object arg;
    public final Object captured;

    /**
     * Used by kind 7. create fills arg afterwards with the scope value, which that body cancels.
     */
    public TaskCoroutineLibraryParts(Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Used by the kinds that carry both a fixed argument and a captured value.
     */
    public TaskCoroutineLibraryParts(Object arg, Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.arg = arg;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object scopeArg, Object completion) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 7:
                {
                    ((TaskCoroutineLibraryParts) create(continuation, scope)).invokeSuspend(unit);
                    return unit;
                }
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 7:
                {
                    TaskCoroutineLibraryParts task = new TaskCoroutineLibraryParts((LifecycleBinding) captured, continuation, 7);
                    task.arg = value;
                    return task;
                }
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            Object captured = this.captured;
            switch (kind) {
                case 7:
                    {
                        Results.throwOnFailure(result);
                        CoroutineScope scope = (CoroutineScope) this.arg;
                        LifecycleBinding binding = (LifecycleBinding) captured;
                        LifecycleTracker lifecycle = binding.lifecycle;
                        // The observer is added only when the state is INITIALIZED or later. An
                        // earlier state cancels the whole scope instead.
                        if (lifecycle.currentState.compareTo(LifecycleState.INITIALIZED) >= 0) {
                            lifecycle.addObserver(binding);
                        } else {
                            JobCancellation.cancel(scope.getCoroutineContext(), null);
                        }
                        return unit;
                    }
                default:
                    throw new IllegalStateException("Unknown task kind " + kind);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
