/*
 * Runs one stored action when invoke is called. The int fixed at construction picks the branch,
 * and the three untyped slots carry that branch's callbacks, holders and inputs. Several branches
 * read or replace the value of a c51 holder, so any state shared with other code lives in that
 * holder rather than in this object. Branch 0 writes an updated LoadedState and then hands a
 * LatencyMeasurement to de2.M. Branches 1 and 2 replace the holder's value, and the remaining
 * branches pass values to callbacks. Every throwable caught in invoke is rethrown as itself
 * through sneakyThrow.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs one of the connection screen's actions chosen by state: 0 to 5, 11 and 12 (the merged
 * library kinds are in ActionBlockLibraryParts; any other value throws in the default branch). Each branch casts first, second and third to its own types, so a constructor
 * must put each value in the slot that branch reads.
 */
public final class ActionBlock implements fd0 {
    /**
     * Selects the branch in invoke. The field is final, so one instance always runs the same
     * action.
     */
    public final int state;
    /**
     * Untyped slots that each branch casts for itself, so a value of the wrong type only fails
     * with a ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Takes the c51 as its second argument but stores it in third, and the last two arguments go
     * to first and second. Branches 0, 1, 2, 4 and 11 read a c51 from third.
     */
    public ActionBlock(int state, c51 completion, Object last, Object statusText) {
        this.state = state;
        this.first = last;
        this.second = statusText;
        this.third = completion;
    }

    /**
     * The argument order is first, third, second, state, so the second argument lands in third.
     * For example, (f, a, b, 12) makes branch 12 call f with (a, b).
     */
    public ActionBlock(Object first, Object third, Object second, int state) {
        this.state = state;
        this.first = first;
        this.third = third;
        this.second = second;
    }


    @Override
    public final Object invoke() {
        try {
            switch (this.state) {
                case 0: {
                    CoroutineScope vy1 = (CoroutineScope) this.first;
                    c51 c = (c51) this.third;
                    AccessRepository mp = (AccessRepository) this.second;
                    Result2 result = (Result2) c.getValue();
                    // Any value other than a LoadedState, including null, makes this branch do
                    // nothing and return Unit.
                    LoadedState state = result instanceof LoadedState ? (LoadedState) result : null;
                    if (state != null) {
                        StateData data = state.data;
                        CachedSnapshot connectivity = data.notice;
                        // The write below sets this snapshot's active flag to true, so a second
                        // invoke stops at this check until something else clears the flag.
                        if (!connectivity.active) {
                            ProxyStatus oldStatus = data.proxyStatus;
                            LatencyInfo whitelistInfo = oldStatus.whitelist;
                            LatencyInfo xrayInfo = oldStatus.xray;
                            if (!whitelistInfo.running && !xrayInfo.running) {
                                AccessResult vpnState = data.status;
                                BypassMode mode = data.mode;
                                // Only a granted mode is disabled. With mode Xray and an
                                // AccessGranted status, xrayDisabled is true, xrayEnabled is false
                                // and whitelistEnabled is true. Any status that is not
                                // AccessGranted leaves both probes enabled.
                                boolean xrayDisabled = mode == BypassMode.Xray && vpnState instanceof AccessGranted;
                                boolean whitelistDisabled = mode == BypassMode.OlcrtcWhitelist && vpnState instanceof AccessGranted;
                                boolean whitelistEnabled = !whitelistDisabled;
                                boolean xrayEnabled = !xrayDisabled;

                                // Only the disabled probe receives a message string; the enabled
                                // one gets null.
                                LatencyInfo newWhitelistInfo = LatencyInfo.copy(
                                    whitelistInfo,
                                    whitelistEnabled,
                                    whitelistDisabled ? "После переключения" : null,
                                    13
                                );
                                LatencyInfo newXrayInfo = LatencyInfo.copy(
                                    xrayInfo,
                                    xrayEnabled,
                                    xrayDisabled ? "Остановите обычный VPN для точного замера белых списков" : null,
                                    13
                                );
                                ProxyStatus newStatus = new ProxyStatus(newWhitelistInfo, newXrayInfo);

                                // The new state is written to c before the handoff below, so the
                                // active flag is already true by the time the LatencyMeasurement
                                // exists.
                                StateData updated = StateData.copy(data, null, CachedSnapshot.copy(connectivity, true, null, 1), null, null, null, null, newStatus, null, 15863);
                                c.setValue(new LoadedState(updated));

                                // The coroutine receives the probe infos from before the update,
                                // both enabled flags and the same c51 to write results
                                // into.
                                de2.M(vy1, null, null, new LatencyMeasurement(xrayInfo, whitelistEnabled, whitelistInfo, mp, xrayEnabled, c, null), 3);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Runs the first callback, then the second, and resets the holder only after both
                // return. If either throws, the holder keeps its old value.
                case 1: {
                    Function0 originalCallback = (Function0) this.first;
                    Function0 callback = (Function0) this.second;
                    c51 c = (c51) this.third;
                    originalCallback.invoke();
                    callback.invoke();
                    c.setValue(SessionStateHolder.INSTANCE);
                    return Unit.INSTANCE;
                }
                case 2: {
                    String action = (String) this.first;
                    c51 c2 = (c51) this.second;
                    c51 c = (c51) this.third;
                    // Copies the current value of third into second before third is overwritten,
                    // so second keeps the previous value.
                    c2.setValue((Result2) c.getValue());
                    Result2 result = (Result2) c.getValue();
                    // Example: with the holder at SessionStateHolder and action "Play", the
                    // case-insensitive match makes canStart false, so the mode is RestoreExisting.
                    // Any other action gives StartOrRestore.
                    boolean canStart = result.equals(SessionStateHolder.INSTANCE) && !action.equalsIgnoreCase("play");
                    c.setValue(new EmailStepState(canStart ? EmailFlowMode.StartOrRestore : EmailFlowMode.RestoreExisting, null, 6));
                    return Unit.INSTANCE;
                }
                case 3: {
                    Result2 serial = (Result2) this.first;
                    Function2 error = (Function2) this.third;
                    Function4 success = (Function4) this.second;
                    // first must be a RequestState. Otherwise this cast throws ClassCastException.
                    RequestState request = (RequestState) serial;
                    // Immediate requests go to the two-argument callback. Other requests get the
                    // label and detail, with null turned into an empty string, plus the value and
                    // TRUE.
                    if (request.immediate) error.invoke(request.value, Boolean.TRUE);
                    else success.invoke(request.label != null ? request.label : "", request.detail != null ? request.detail : "", request.value, Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                case 4: {
                    Function4 manager = (Function4) this.first;
                    CodePromptState ready = (CodePromptState) this.second;
                    c51 c = (c51) this.third;
                    // Reads the holder's string at invoke time and passes FALSE, where branch 3
                    // passes TRUE.
                    manager.invoke(ready.label, ready.detail, (String) c.getValue(), Boolean.FALSE);
                    return Unit.INSTANCE;
                }
                case 5: {
                    RecoveryStep step = (RecoveryStep) this.first;
                    CodeStore store = (CodeStore) this.third;
                    qd0 onResult = (qd0) this.second;
                    String text = store.text;
                    // The step receives the wrapped text before onResult gets store.result. An
                    // exception from the step skips onResult.
                    ma content = new ma(text);
                    ((c4) step).b(content);
                    onResult.i(store.result);
                    return Unit.INSTANCE;
                }
                case 11: {
                    RecoveryStep step = (RecoveryStep) this.first;
                    String text = (String) this.second;
                    c51 c = (c51) this.third;
                    ma content = new ma(text);
                    ((c4) step).b(content);
                    // Unlike branch 5, this branch takes the text straight from second, and it
                    // sets the holder to TRUE only after step.b returns.
                    c.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                case 12: {
                    ((Function2) this.first).invoke((String) this.third, (String) this.second);
                    return Unit.INSTANCE;
                }
                // Any other state, including 6 to 10, throws IllegalStateException, which leaves
                // through the catch below unchanged.
                default: {
                    // The other kinds are in ActionBlockLibraryParts.
                    throw new IllegalStateException("ActionBlock kind " + this.state);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the same object, so callers see the original exception type rather than a
            // wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and so never fails. The RuntimeException return type
        // only lets callers write throw; no value is ever returned.
        throw (T) thrown;
    }
}
