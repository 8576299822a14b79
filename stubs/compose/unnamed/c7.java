package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** A merged suspend lambda (kind 11 hands a selected text to its handler); its bodies are in no file. */
public final class c7 implements Function2 {
    public c7(Object receiver, Object block, Continuation completion, int kind) {
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return null;
    }
}
