/*
 * Keeps a tree of groups, each with its own slots and child groups. On each composition a group
 * finds its earlier self by key, searching forward from the parent's current child, so its values
 * carry over. Restart scopes record the state cells they read and are queued when those cells are
 * written. The queue then reruns the shallowest attached scopes first. After composing, node views
 * are laid out under their nearest enclosing node group, and remember observers hear forgotten
 * values in reverse order and then remembered ones.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Stand-in for Compose's Composer and the composition it drives (androidx.compose.runtime), under
 * the changed names the compiled composables call (short names X/W/Z/p/L/g0/f/h/O/R... and the long
 * ones). Groups form a tree; each group keeps its slots (remembered and compared values) and child
 * groups from one composition to the next, matched by key in call order. Restart groups carry a
 * scope that reruns when a state cell it read is written; nodes are Android views kept in order
 * under the nearest enclosing node.
 */
public class ne0 {
    /** One group of the slot tree. */
    static final class Group {
        final int key;
        final Group parent;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        int slot;
        int child;
        boolean fresh = true;
        boolean isNode;
        Object node;
        RestartScope scope;
        th1 locals;
        long hash;

        Group(int key, Group parent) {
            this.key = key;
            this.parent = parent;
        }
    }

    /** The composition that is composing on this thread, for state reads. */
    static ne0 active;

    public boolean S;
    public boolean inserting;
    public long T;
    public long compoundKeyHash;

    final ViewGroup host;
    final Handler handler = new Handler(Looper.getMainLooper());
    final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain()));
    final Group root = new Group(0, null);
    final LinkedHashSet<RestartScope> invalid = new LinkedHashSet<>();
    final ArrayList<Object> remembered = new ArrayList<>();
    final ArrayList<Object> forgotten = new ArrayList<>();
    Group current = root;
    th1 locals = th1.EMPTY;
    boolean providersInvalid;
    boolean scheduled;
    boolean disposed;
    Function2 content;

    public ne0(ViewGroup host) {
        this.host = host;
        root.fresh = false;
        root.isNode = true;
        root.node = host;
    }

    /** Composes content into the host now and on every later state change. */
    public final void setContent(Function2 content) {
        this.content = content;
        root.slot = 0;
        root.child = 0;
        compose(() -> content.invoke(this, 1));
    }

    /** Stops recomposing, forgets every remembered value and cancels the effects' scope. */
    public final void dispose() {
        disposed = true;
        for (Group g : root.children) {
            discard(g);
        }
        root.children.clear();
        dispatchRemembered();
        JobKt.cancel(scope.getCoroutineContext(), null);
    }

    private void compose(Runnable body) {
        ne0 previous = active;
        active = this;
        try {
            body.run();
            while (!invalid.isEmpty()) {
                RestartScope next = null;
                int depth = Integer.MAX_VALUE;
                for (RestartScope s : invalid) {
                    int d = depth(s.group);
                    if (d < depth) {
                        depth = d;
                        next = s;
                    }
                }
                invalid.remove(next);
                if (depth != Integer.MAX_VALUE) {
                    recompose(next);
                }
            }
        } finally {
            active = previous;
        }
        syncViews(root);
        dispatchRemembered();
    }

    /** Depth of an attached group, or MAX_VALUE once it left the tree. */
    private int depth(Group g) {
        int d = 0;
        for (Group p = g; p != root; p = p.parent, d++) {
            if (p == null || !p.parent.children.contains(p)) {
                return Integer.MAX_VALUE;
            }
        }
        return d;
    }

    private void recompose(RestartScope s) {
        Object block = s.d != null ? s.d : s.block;
        if (block == null) {
            return;
        }
        Group parent = s.group.parent;
        Group savedCurrent = current;
        int savedChild = parent.child;
        int savedSlot = parent.slot;
        parent.child = parent.children.indexOf(s.group);
        current = parent;
        locals = s.group.locals;
        setInserting(false);
        ((Function2) block).invoke(this, 1);
        parent.child = savedChild;
        parent.slot = savedSlot;
        current = savedCurrent;
    }

    final void invalidate(RestartScope s) {
        if (disposed) {
            return;
        }
        invalid.add(s);
        if (!scheduled) {
            scheduled = true;
            // A single posted task on the main-thread Handler recomposes every pending scope at
            // once. Compose instead lets its Recomposer wait for a frame from its frame clock
            // before recomposing.
            handler.post(() -> {
                scheduled = false;
                if (!disposed && !invalid.isEmpty()) {
                    compose(() -> { });
                }
            });
        }
    }

    /** Records that the innermost restart scope read a state cell. */
    static void recordRead(StateObserved cell) {
        ne0 c = active;
        if (c == null) {
            return;
        }
        for (Group g = c.current; g != null; g = g.parent) {
            if (g.scope != null) {
                cell.observers().add(g.scope);
                return;
            }
        }
    }

    /** Something that keeps the scopes that read it. */
    interface StateObserved {
        java.util.Set<RestartScope> observers();
    }

    private void setInserting(boolean value) {
        S = value;
        inserting = value;
    }

    private void setHash(long value) {
        T = value;
        compoundKeyHash = value;
    }

    private Group enter(int key) {
        Group p = current;
        Group g = null;
        for (int i = p.child; i < p.children.size(); i++) {
            if (p.children.get(i).key == key) {
                g = p.children.remove(i);
                break;
            }
        }
        if (g == null) {
            g = new Group(key, p);
        }
        p.children.add(p.child++, g);
        g.slot = 0;
        g.child = 0;
        g.locals = locals;
        g.hash = Long.rotateLeft(p.hash, 3) ^ key;
        current = g;
        setInserting(g.fresh);
        setHash(g.hash);
        return g;
    }

    private void exit() {
        Group g = current;
        while (g.children.size() > g.child) {
            discard(g.children.remove(g.children.size() - 1));
        }
        while (g.slots.size() > g.slot) {
            Object old = g.slots.remove(g.slots.size() - 1);
            if (old instanceof RememberObserver) {
                forgotten.add(old);
            }
        }
        g.fresh = false;
        current = g.parent;
        locals = current.locals != null ? current.locals : th1.EMPTY;
        setInserting(current.fresh);
        setHash(current.hash);
    }

    private void discard(Group g) {
        for (Group c : g.children) {
            discard(c);
        }
        for (Object o : g.slots) {
            if (o instanceof RememberObserver) {
                forgotten.add(o);
            }
        }
        if (g.scope != null) {
            invalid.remove(g.scope);
            g.scope.composer = null;
        }
    }

    private void dispatchRemembered() {
        ArrayList<Object> gone = new ArrayList<>(forgotten);
        ArrayList<Object> added = new ArrayList<>(remembered);
        forgotten.clear();
        remembered.clear();
        for (int i = gone.size() - 1; i >= 0; i--) {
            ((RememberObserver) gone.get(i)).onForgotten();
        }
        for (Object o : added) {
            ((RememberObserver) o).onRemembered();
        }
    }

    /** Puts each node's view children in the order of the node groups below it. */
    private void syncViews(Group g) {
        if (g.isNode && g.node instanceof ViewGroup) {
            ArrayList<View> views = new ArrayList<>();
            collectViews(g, views);
            ViewGroup parent = (ViewGroup) g.node;
            boolean same = parent.getChildCount() == views.size();
            for (int i = 0; same && i < views.size(); i++) {
                same = parent.getChildAt(i) == views.get(i);
            }
            if (!same) {
                parent.removeAllViews();
                for (View v : views) {
                    if (v.getParent() instanceof ViewGroup) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    parent.addView(v);
                }
            }
            for (View v : views) {
                Modifiers.place(parent, v);
            }
        }
        for (Group c : g.children) {
            syncViews(c);
        }
    }

    private static void collectViews(Group g, ArrayList<View> out) {
        for (Group c : g.children) {
            View v = c.isNode ? viewOf(c.node) : null;
            if (v != null) {
                out.add(v);
            } else if (!c.isNode) {
                collectViews(c, out);
            }
        }
    }

    private static View viewOf(Object node) {
        return node instanceof View ? (View) node : null;
    }

    // Groups.

    public final void X(int key) {
        startRestartGroup(key);
    }

    public final ne0 startRestartGroup(int key) {
        Group g = enter(key);
        if (g.scope == null) {
            g.scope = new RestartScope(this, g);
        }
        return this;
    }

    public final sp1 r() {
        return endRestartGroup();
    }

    public final RestartScope endRestartGroup() {
        RestartScope s = current.scope;
        invalid.remove(s);
        exit();
        return s;
    }

    public final void W(int key) {
        enter(key);
    }

    public final void startReplaceGroup(int key) {
        enter(key);
    }

    public final void p(boolean isNode) {
        exit();
    }

    public final void endGroup(boolean isNode) {
        exit();
    }

    public final void end(boolean isNode) {
        exit();
    }

    public final void T() {
        enter(-127);
    }

    public final void startDefaults() {
        enter(-127);
    }

    public final void q() {
        exit();
    }

    public final void endDefaults() {
        exit();
    }

    public final boolean y() {
        // Always false in this stub, so defaults blocks never rerun because composition locals
        // changed. In Compose, defaultsInvalid can be true, for example when providers are
        // invalid.
        return false;
    }

    public final boolean getDefaultsInvalid() {
        return false;
    }

    // Nodes.

    public final void Z() {
        startReusableNode();
    }

    public final void startReusableNode() {
        enter(125).isNode = true;
    }

    public final void k(mv factory) {
        createNode(factory);
    }

    public final void createNode(mv factory) {
        // The factory runs at once, and its result becomes the node of the group being set up.
        // Compose instead records the node's creation and inserts it through the applier when the
        // changes are applied.
        current.node = ((Function0) factory).invoke();
    }

    /** Opens a node group whose node is made by factory on first composition and returns it. */
    final Object node(java.util.function.Function<android.content.Context, Object> factory) {
        startReusableNode();
        if (current.node == null) {
            current.node = factory.apply(host.getContext());
        }
        return current.node;
    }

    /** The node of the node group being set up. */
    public final Object currentNode() {
        return current.node;
    }

    /**
     * Does nothing in this stub. Compose's useNode checks that a node is expected and moves the
     * change list down into the current node, notifying it when it is being reused.
     */
    public final void j0() {
    }

    /**
     * Empty here, like j0, unlike Compose's useNode, which acts on the node at the reader's
     * position.
     */
    public final void useNode() {
    }

    /** Applies block(node, value) to the node being set up. */
    public final void applyChange(Function2 block, Object value) {
        Group g = current;
        while (!g.isNode) {
            g = g.parent;
        }
        block.invoke(g.node, value);
    }

    // Slots.

    public final Object L() {
        return rememberedValue();
    }

    public final Object storedValue() {
        return rememberedValue();
    }

    /** The next slot's value; in a new group nothing is stored yet and the write appends. */
    public final Object rememberedValue() {
        Group g = current;
        if (g.fresh) {
            return yu.a;
        }
        if (g.slot < g.slots.size()) {
            return g.slots.get(g.slot++);
        }
        g.slots.add(yu.a);
        g.slot++;
        return yu.a;
    }

    public final void g0(Object value) {
        updateRememberedValue(value);
    }

    public final void storeValue(Object value) {
        updateRememberedValue(value);
    }

    public final void updateRememberedValue(Object value) {
        Object old = writeSlot(value);
        if (old != value) {
            if (old instanceof RememberObserver) {
                forgotten.add(old);
            }
            if (value instanceof RememberObserver) {
                remembered.add(value);
            }
        }
    }

    /** Writes the slot just read (or appends in a new group) and returns what it held. */
    private Object writeSlot(Object value) {
        Group g = current;
        if (g.fresh) {
            g.slots.add(value);
            g.slot++;
            return null;
        }
        return g.slots.set(g.slot - 1, value);
    }

    public final boolean isInserting() {
        return inserting;
    }

    private boolean changedSlot(Object value, boolean identity) {
        Object old = rememberedValue();
        if (old == yu.a || (identity ? old != value : !Objects.equals(old, value))) {
            writeSlot(value);
            return true;
        }
        return false;
    }

    public final boolean f(Object value) {
        return changedSlot(value, false);
    }

    public final boolean changed(Object value) {
        return changedSlot(value, false);
    }

    public final boolean changedValue(Object value) {
        return changedSlot(value, false);
    }

    public final boolean h(Object value) {
        return changedSlot(value, true);
    }

    public final boolean changedInstance(Object value) {
        return changedSlot(value, true);
    }

    public final boolean g(boolean value) {
        return changedSlot(value, false);
    }

    public final boolean changedBoolean(boolean value) {
        return changedSlot(value, false);
    }

    public final boolean d(int value) {
        return changedSlot(value, false);
    }

    public final boolean changedInt(int value) {
        return changedSlot(value, false);
    }

    public final boolean e(long value) {
        return changedSlot(value, false);
    }

    public final boolean changedLong(long value) {
        return changedSlot(value, false);
    }

    public final boolean changedFloat(float value) {
        return changedSlot(value, false);
    }

    // Skipping.

    public final boolean O(int force, boolean changed) {
        return shouldExecute(force, changed);
    }

    /** Runs a body that is forced, has changed inputs, is new, or whose scope was invalidated. */
    public final boolean shouldExecute(int force, boolean changed) {
        Group g = current;
        return force != 0 || changed || g.fresh || providersInvalid || (g.scope != null && invalid.contains(g.scope));
    }

    public final void R() {
        skipToGroupEnd();
    }

    /** Keeps the group's slots and children as they are. */
    public final void skipToGroupEnd() {
        current.slot = current.slots.size();
        current.child = current.children.size();
    }

    // Composition locals.

    public final th1 l() {
        return locals;
    }

    public final th1 currentCompositionLocalMap() {
        return locals;
    }

    public final th1 currentLocals() {
        return locals;
    }

    public final Object j(p32 local) {
        return consume(local);
    }

    public final Object consume(p32 local) {
        return locals.get(local);
    }

    /** CompositionLocalProvider: content sees the provided values. */
    public final void provide(Object[] values, Function2 content) {
        enter(-300);
        th1 next = locals;
        for (Object v : values) {
            next = next.plus((th1.Provided) v);
        }
        boolean changed = changedSlot(next, false);
        boolean saved = providersInvalid;
        providersInvalid = saved || (changed && !current.fresh);
        locals = next;
        current.locals = next;
        content.invoke(this, 0);
        providersInvalid = saved;
        exit();
    }

    /** A remembered value told when it enters and leaves the composition. */
    public interface RememberObserver {
        void onRemembered();

        void onForgotten();
    }

    /** Runs a DisposableEffect's block on entry and its result on leave. */
    static final class DisposableEffect implements RememberObserver {
        final Function1 effect;
        Object onDispose;

        DisposableEffect(Function1 effect) {
            this.effect = effect;
        }

        @Override
        public void onRemembered() {
            onDispose = effect.invoke(this);
        }

        @Override
        public void onForgotten() {
            if (onDispose instanceof Function0) {
                ((Function0) onDispose).invoke();
            }
        }
    }

    /** Runs a LaunchedEffect's suspend block in a job cancelled on leave. */
    static final class LaunchedEffect implements RememberObserver {
        final CoroutineScope parent;
        final Function2 block;
        kotlinx.coroutines.Job job;

        LaunchedEffect(CoroutineScope parent, Function2 block) {
            this.parent = parent;
            this.block = block;
        }

        @Override
        public void onRemembered() {
            job = kotlinx.coroutines.BuildersKt.launch(parent, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        }

        @Override
        public void onForgotten() {
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    /** A coroutine scope for the composition's callbacks, cancelled on leave. */
    static final class ScopeHolder implements RememberObserver, CoroutineScope {
        final CoroutineScope scope;

        ScopeHolder(CoroutineScope parent) {
            scope = CoroutineScopeKt.CoroutineScope(parent.getCoroutineContext().plus(JobKt.Job(JobKt.getJob(parent.getCoroutineContext()))));
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return scope.getCoroutineContext();
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            CoroutineScopeKt.cancel(scope, null);
        }
    }

    /** remember(keys) { effect }: a new effect when a key changed or on first composition. */
    final void effect(Object[] keys, java.util.function.Supplier<RememberObserver> created) {
        boolean changed = false;
        for (Object k : keys) {
            changed |= changedSlot(k, false);
        }
        Object old = rememberedValue();
        if (changed || old == yu.a) {
            updateRememberedValue(created.get());
        }
    }

    final void launchedEffect(Object[] keys, Function2 block) {
        effect(keys, () -> new LaunchedEffect(scope, block));
    }

    final void disposableEffect(Object[] keys, Function1 effect) {
        effect(keys, () -> new DisposableEffect(effect));
    }

    /** A scope under the composition's (rememberCoroutineScope's, whose caller remembers it), cancelled when forgotten. */
    final CoroutineScope createScope() {
        return new ScopeHolder(scope);
    }
}
