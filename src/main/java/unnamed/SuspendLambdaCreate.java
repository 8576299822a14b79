package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The create of w52 and is1 (completion first). It is declared in Java so that Kotlin lambdas may
 * override it with a nullable or a non-null completion alike. Only lambdas of arity up to 2
 * override it; the real create throws the same way.
 */
public interface SuspendLambdaCreate {
    default Continuation<Object> o(Continuation<Object> completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
