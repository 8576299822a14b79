/*
 * Launches two Task coroutines over one Producer and one Collector in the caller's scope and
 * returns the second job. invoke builds a fresh copy through create, which stores the scope in
 * result, and invokeSuspend reads that scope back. Both launches use CoroutineStart.UNDISPATCHED,
 * so each task runs on the calling thread up to its first suspension, and the first does so before
 * the second is launched.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The library part that R8 merged into SuspendBackgroundTask, moved out of it unchanged (class
 * renamed): kind 3, two collector tasks of a producer launched UNDISPATCHED in the scope (the
 * second job returned). Waits for Task, Producer, Collector and StatusBase's launch.
 */
public final class SuspendBackgroundTaskLibraryParts extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Every switch here has only a default branch, so any kind takes the same path, and create
     * always builds kind 3.
     */
    public final int kind;
    /**
     * Holds the CoroutineScope passed to create; invokeSuspend casts it back, so it must be set
     * before invokeSuspend runs.
     */
    public Object result;
    public final Object firstArg;
    public final Object secondArg;

    public SuspendBackgroundTaskLibraryParts(Object firstArg, Object secondArg, Continuation continuation, int kind) {
        // Arity 2 stands for the scope and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation cont = (Continuation) continuation;
        switch (kind) {
            default:
                // Each invoke runs on a new instance, so this instance's result field stays
                // untouched.
                return ((SuspendBackgroundTaskLibraryParts) create(cont, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int kind = this.kind;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (kind) {
            default:
                {
                    // The arguments are cast here, so a firstArg that is not a Producer fails at
                    // this point.
                    SuspendBackgroundTaskLibraryParts task = new SuspendBackgroundTaskLibraryParts((Producer) firstArg, (Collector) secondArg, continuation, 3);
                    task.result = value;
                    return task;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (kind) {
            default:
                {
                    // A failed resume result is rethrown before any task is launched.
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.result;
                    Producer producer;
                    Collector collector;
                    // The two tasks share the producer and collector and differ only in their last
                    // argument, 1 and 2.
                    Task task = new Task(producer = (Producer) firstArg, collector = (Collector) secondArg, null, 1);
                    CoroutineStart start = CoroutineStart.UNDISPATCHED;
                    StatusBase.launch(scope, null, start, task, 1);
                    // The first launch's job is dropped, and only the second one's result goes
                    // back to the caller.
                    return StatusBase.launch(scope, null, start, new Task(producer, collector, null, 2), 1);
                }
        }
    }
}
