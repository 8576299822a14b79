package unnamed;

import kotlin.coroutines.Continuation;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda as the compiled lambdas call it: create takes the
 * completion first, and invokeSuspend takes the raw result. A Kotlin subclass that overrides
 * invokeSuspend(result: Any?) needs @file:Suppress("ACCIDENTAL_OVERRIDE"): on the JVM it is the
 * one invokeSuspend(Object) of the real base.
 */
public abstract class SuspendLambdaBase extends SuspendLambdaBridge {
    public SuspendLambdaBase(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation<Object> create(Continuation<Object> completion, Object value);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) (Continuation<?>) create((Continuation<Object>) completion, value);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
