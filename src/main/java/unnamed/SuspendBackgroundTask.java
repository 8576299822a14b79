/*
 * invoke routes through create, which builds a fresh task with the same kind and captured
 * arguments bound to the given continuation, then calls invokeSuspend on that copy; the object
 * invoke is called on never runs a body itself. The field result is overloaded: for kinds 0 and 2
 * it holds an input passed to the five-argument constructor, while for kind 1 create stores the
 * coroutine scope there. No body passes a continuation onward, so each runs to its end in one
 * invokeSuspend call. A kind outside 0 to 2 throws IllegalStateException in all three methods.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;

/**
 * One coroutine body shared by four jobs, selected by kind 0 to 3: 0 merges the captured hosts into
 * the loaded state, 1 verifies a downloaded update (UpdateNotifier), 2 adds a trimmed text to a set
 * state. Kind 3, a library part, is in SuspendBackgroundTaskLibraryParts.
 */
public final class SuspendBackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the body. It is fixed at construction and carried over to the copy made by create.
     */
    public final int kind;
    /**
     * Not final because create assigns it for kind 1 after construction. For kinds 0 and 2 it
     * holds the list or text input.
     */
    public Object result;
    public final Object firstArg;
    public final Object secondArg;

    public SuspendBackgroundTask(Object firstArg, Object secondArg, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Used for kinds 0 and 2, whose bodies need a third captured value. The four-argument
     * constructor leaves result null until create sets it.
     */
    public SuspendBackgroundTask(Object result, Object firstArg, MutableState secondArg, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.result = result;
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
            case 0:
                {
                    ((SuspendBackgroundTask) create(cont, coroutineScope)).invokeSuspend(unit);
                    return unit;
                }
            case 1:
                // Only kind 1 returns what invokeSuspend produces, the verification value or
                // false. Kinds 0 and 2 discard it and return Unit.
                return ((SuspendBackgroundTask) create(cont, coroutineScope)).invokeSuspend(unit);
            case 2:
                {
                    ((SuspendBackgroundTask) create(cont, coroutineScope)).invokeSuspend(unit);
                    return unit;
                }
            default:
                // Kind 3 is in SuspendBackgroundTaskLibraryParts.
                throw new IllegalStateException("SuspendBackgroundTask kind " + kind);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int kind = this.kind;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (kind) {
            case 0:
                // this.result carries the list into the copy; create's value argument plays no
                // part for this kind.
                return new SuspendBackgroundTask((List) this.result, (AccessRepository) firstArg, (MutableState) secondArg, continuation, 0);
            case 1:
                {
                    SuspendBackgroundTask task = new SuspendBackgroundTask((UpdateManager) firstArg, (UpdateInfo) secondArg, continuation, 1);
                    // The value passed to create, which invoke supplies as the coroutine scope,
                    // goes into result, where invokeSuspend later casts it to CoroutineScope.
                    task.result = value;
                    return task;
                }
            case 2:
                return new SuspendBackgroundTask((String) this.result, (Callback) firstArg, (MutableState) secondArg, continuation, 2);
            default:
                // Kind 3 is in SuspendBackgroundTaskLibraryParts.
                throw new IllegalStateException("SuspendBackgroundTask kind " + kind);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        LoadedState loadedState = null;
        String trimmed = null;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (kind) {
            case 0:
                {
                    // throwOnFailure rethrows when the resumed value is a failure, so the body
                    // never runs after a failed resume.
                    ResultKt.throwOnFailure(result);
                    MutableState state = (MutableState) secondArg;
                    List retryDelays = VpnConnectionUtilsKt.retryDelays;
                    Result2 current = (Result2) state.getValue();
                    // Only a LoadedState is updated. If the state holds any other Result2, the
                    // merge is skipped and the state is left as it is.
                    if (current instanceof LoadedState) {
                        loadedState = (LoadedState) current;
                    }
                    if (loadedState != null) {
                        // A new LoadedState wraps a copy of the data, built with mergeUnique of
                        // the captured list and the repository's current entries. Setting it
                        // replaces the state's value rather than changing the old object.
                        StateData data = StateData.copy(loadedState.data, null, null, null, null, VpnConnectionUtilsKt.mergeUnique((List) this.result, ((AccessRepository) firstArg).getEntries()), null, null,
                                null, 16319);
                        state.setValue(new LoadedState(data));
                    }
                    return unit;
                }
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) this.result;
                    ResultKt.throwOnFailure(result);
                    UpdateManager manager = (UpdateManager) firstArg;
                    UpdateInfo info = (UpdateInfo) secondArg;
                    Object value;
                    // Any Throwable from verifyApk is caught and wrapped in Failure3, which the
                    // return maps to Boolean false; any other value is returned as produced.
                    try {
                        value = UpdateManager.verifyApk(manager, info);
                    } catch (Throwable e) {
                        value = new Failure3(e);
                    }
                    Boolean failed = Boolean.FALSE;
                    return value instanceof Failure3 ? failed : value;
                }
            case 2:
                {
                    ResultKt.throwOnFailure(result);
                    String text = (String) this.result;
                    // A null text is treated as empty, and so is text that trims to nothing. In
                    // either case nothing is added and the callback is not called.
                    if (text != null) {
                        trimmed = StringUtils.trim(text).toString();
                    }
                    if (trimmed == null) {
                        trimmed = "";
                    }
                    if (trimmed.length() > 0) {
                        MutableState state = (MutableState) secondArg;
                        int zeroValue = VpnUi.ZERO_VALUE;
                        // setValue receives the set that SetFactory.plusElement builds from the
                        // current set and the trimmed text. The callback fires only after that, so
                        // it runs with the new value already stored.
                        state.setValue(SetFactory.plusElement((Set) state.getValue(), trimmed));
                        ((Callback) firstArg).invoke();
                    }
                    return unit;
                }
            default:
                // Kind 3 is in SuspendBackgroundTaskLibraryParts.
                throw new IllegalStateException("SuspendBackgroundTask kind " + kind);
        }
    }
}
