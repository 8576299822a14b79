package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The suspend lambda (kinds 1 and 2) launched per producer and collector under a shortened name; its bodies are in no file. */
public final class Task implements Function2 {
    public Task(Producer producer, Collector collector, Continuation continuation, int kind) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return null;
    }
}
