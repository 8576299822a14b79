package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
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
 * The roles of other libraries that R8 merged into ActionBlock, moved out of it so that the
 * connection screen's actions compile on their own: a task that then drops a tagged connection
 * counter (kind 6), Compose's bring-into-view rectangle (7) and its request queue (8), the
 * composer's nested state swap around a replacement slot writer (9, with its constructor), a
 * snapshot apply outcome dispatch (10), a lazy owner's state pair (13) and the slot table's
 * anchor and group list merge (every other kind). Kind 14 is not a library's: it is the merged
 * service's command runner (busy flag, process, onProcessed), parked here because the service
 * has no command queue (process, onProcessed, ServiceCommand, CommandListener) and nothing builds
 * that kind; it goes back to ActionBlock when the service gets one. The code is as it was in
 * ActionBlock, with the class renamed and the app's kinds (0 to 5, 11, 12) left there; as there,
 * state picks the branch, and a state with no branch of its own takes the slot table merge.
 */
public final class ActionBlockLibraryParts implements Function0 {
    public final int state;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order differs from the slot order: last goes to first, statusText to second,
     * and completion to third.
     */
    public ActionBlockLibraryParts(int state, MutableState completion, Object last, Object statusText) {
        this.state = state;
        this.first = last;
        this.second = statusText;
        this.third = completion;
    }

    /**
     * Each argument lands in the slot with the same name, and state picks the branch.
     */
    public ActionBlockLibraryParts(Object first, Object third, Object second, int state) {
        this.state = state;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Always selects branch 9. The marker argument is not stored.
     */
    public ActionBlockLibraryParts(ne0 composer, np replacement, i12 scope, q31 marker) {
        this.state = 9;
        this.first = composer;
        this.third = replacement;
        this.second = scope;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.state) {
                case 6: {
                    fj task = (fj) this.first;
                    AccessStatus connectionState = (AccessStatus) this.third;
                    Connection s = (Connection) this.second;
                    // The task runs before the counter is touched.
                    task.a();
                    AtomicInteger originalInt = (AtomicInteger) connectionState.counter;
                    int state = s.id;
                    int value;
                    // decrement only while the 4-bit tag at bit 27 still matches this connection
                    do {
                        // If another thread changes the value between get and compareAndSet, the
                        // loop retries. When the tag differs, the same value is written back, so
                        // the loop ends without a change. Example: tag 3 with low bits 5 becomes
                        // tag 3 with low bits 4.
                        value = originalInt.get();
                    } while (!originalInt.compareAndSet(value, ((value >>> 27) & 0xF) == state ? value - 1 : value));
                    return Unit.INSTANCE;
                }
                // Returns null when no rect is computed.
                case 7: {
                    vm modifier = (vm) this.first;
                    jq1 rect = vm.G0(modifier, (f91) this.third, (l4) this.second);
                    Object result = null;
                    if (rect != null) {
                        cx node = modifier.s;
                        // node.y equal to -1L triggers the report below.
                        if (jn0.a(node.y, -1L)) {
                            sl0.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                        }
                        // flips the sign of both packed coordinates
                        result = rect.i(node.K0(rect, node.H0(), 0L) ^ 0x8000000080000000L);
                    }
                    return result;
                }
                // Walks the queue from its end. Each last entry whose bounds are null or pass
                // cx.I0 is removed and completed with Unit. The walk stops at the first entry that
                // fails, and earlier entries stay queued.
                case 8: {
                    cx node = (cx) this.first;
                    kg2 holder = (kg2) this.third;
                    ym request = (ym) this.second;
                    om queue = node.w;
                    while (true) {
                        d51 vector = queue.a;
                        int size = vector.g;
                        if (size == 0) break;
                        if (size == 0) {
                            wx1.d("MutableVector is empty.");
                            return null;
                        }
                        jq1 bounds = (jq1) ((zw) vector.e[size - 1]).a.a();
                        boolean visible = (bounds == null) || cx.I0(node, bounds, 0L, 0L, 3);
                        if (!visible) break;
                        d51 current = queue.a;
                        ((zw) current.k(current.g - 1)).b.g(Unit.INSTANCE);
                    }
                    // node.x is cleared only once node.v yields bounds that pass the same check.
                    if (node.x) {
                        jq1 bounds = (jq1) node.v.a();
                        if (bounds != null && cx.I0(node, bounds, 0L, 0L, 3)) {
                            node.x = false;
                        }
                    }
                    holder.e = cx.G0(node, request, 0L);
                    return Unit.INSTANCE;
                }
                // Swaps writer.b, composer.G, composer.o, composer.v and writer.e in nested
                // layers. Each finally block restores one layer, innermost first, so all of them
                // are back however the inner step exits.
                case 9: {
                    ne0 composer = (ne0) this.first;
                    np replacement = (np) this.third;
                    i12 scope = (i12) this.second;
                    zu writer = composer.M;
                    np previous = writer.b;
                    try {
                        writer.b = replacement;
                        i12 previousScope = composer.G;
                        int[] previousIndices = composer.o;
                        d41 previousPending = composer.v;
                        composer.o = null;
                        composer.v = null;
                        try {
                            composer.G = scope;
                            boolean previousFlag = writer.e;
                            try {
                                writer.e = false;
                                // this step always throws; the finally blocks restore the saved state
                                throw null;
                            } finally {
                                writer.e = previousFlag;
                            }
                        } finally {
                            composer.G = previousScope;
                            composer.o = previousIndices;
                            composer.v = previousPending;
                        }
                    } finally {
                        writer.b = previous;
                    }
                }
                // Any outcome other than SimpleOutcome or ValueOutcome calls gh.o() and returns
                // null instead of Unit.
                case 10: {
                    Outcome outcome = (Outcome) this.first;
                    Function0 onDone = (Function0) this.third;
                    qd0 onValue = (qd0) this.second;
                    if (outcome instanceof SimpleOutcome) {
                        onDone.invoke();
                    } else {
                        if (!(outcome instanceof ValueOutcome)) {
                            gh.o();
                            return null;
                        }
                        onValue.i(((ValueOutcome) outcome).value);
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    q20 lazyValue = (q20) this.first;
                    nu0 owner = (nu0) this.third;
                    zs0 extra = (zs0) this.second;
                    // lazyValue is read before the owner's state, and both go into the pair.
                    du0 value = (du0) lazyValue.getValue();
                    en0 value1 = (en0) ((ot0) owner.e.e).getValue();
                    Pair pair = new Pair(value1, value);
                    return new eu0(owner, value, extra, pair);
                }
                case 14: {
                    MyCoopVpnService service = (MyCoopVpnService) this.first;
                    AtomicBoolean busy = service.busy;
                    ServiceCommand command = (ServiceCommand) this.third;
                    CommandListener listener = (CommandListener) this.second;
                    List registry = MyCoopVpnService.registry;
                    try {
                        // busy is cleared and onProcessed runs even when process throws, so a
                        // failed command does not leave the service marked busy.
                        service.process(command, listener);
                    } finally {
                        busy.set(false);
                        service.onProcessed();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    he0 anchor = (he0) this.first;
                    m12 writer = (m12) this.third;
                    ie1 source = (ie1) this.second;
                    if (anchor != null) {
                        // Passes the anchor position relative to writer.t. For example, position
                        // 12 with t at 5 gives 7.
                        writer.a(writer.c(anchor) - writer.t);
                    }
                    List list = kp.l(writer, null, writer.t, null);
                    qu last = (qu) qr.v0(list);
                    Integer b;
                    // b stays null when there is no last element, and then list1 is used
                    // unchanged.
                    if (last != null) {
                        b = last.b;
                    } else {
                        b = null;
                    }
                    List list1 = source.c(b);
                    // When b is known, the head of list1 is rebuilt with its own a, a null middle
                    // and b as the last field. The remaining elements follow in order, so three
                    // elements give a new head plus two copied ones.
                    if (b != null && !list1.isEmpty()) {
                        qu head = (qu) qr.p0(list1);
                        // every element after the first one
                        int restSize = list1.size() - 1;
                        List rest;
                        // One element gives restSize 0, two give 1, and three or more are copied
                        // from index 1 onwards.
                        if (restSize <= 0) {
                            rest = d80.e;
                        } else if (restSize == 1) {
                            rest = rr.J(qr.u0(list1));
                        } else {
                            ArrayList copy = new ArrayList<>(restSize);
                            // RandomAccess lists are read by index. Other lists use a single
                            // iterator starting at 1, which avoids a walk from the start for every
                            // index.
                            if (list1 instanceof RandomAccess) {
                                int size = list1.size();
                                for (int index = 1; index < size; index++) {
                                    copy.add(list1.get(index));
                                }
                            } else {
                                Iterator iterator = list1.listIterator(1);
                                while (iterator.hasNext()) {
                                    copy.add(iterator.next());
                                }
                            }
                            rest = copy;
                        }
                        int headIndex = head.a;
                        list1 = qr.x0(rr.J(new qu(headIndex, null, b)), rest);
                    }
                    // The result is list followed by list1, together with the flag from
                    // source.g().
                    ArrayList combined = qr.x0(list, list1);
                    boolean flag = source.g();
                    return new ou(combined, flag);
                }
            }
        } catch (Throwable thrown) {
            // Checked throwables from any branch propagate unwrapped, even though invoke declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
