package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for Compose's ComposableLambdaImpl: a composable lambda that runs its block in its own
 * restart group under key, so a state read inside it recomposes just the lambda. update swaps the
 * block on a later composition and reruns the callers when it is a new one.
 */
public class ut implements ud0, vd0 {
    public final int key;
    private Object block;
    private RestartScope scope;

    public ut(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    public final void update(Object next) {
        if (next != block) {
            block = next;
            if (scope != null) {
                scope.invalidate();
            }
        }
    }

    @Override
    public Object h(Object composer, Object changed) {
        ne0 c = ((ne0) composer).startRestartGroup(key);
        scope = c.current.scope;
        Object result = ((Function2) block).invoke(c, changed);
        c.endRestartGroup().d = new ud0() {
            @Override
            public Object h(Object next, Object flags) {
                return ut.this.h(next, ((Number) changed).intValue() | 1);
            }
        };
        return result;
    }

    @Override
    public Object f(Object receiver, Object composer, Object changed) {
        ne0 c = ((ne0) composer).startRestartGroup(key);
        scope = c.current.scope;
        Object result = ((Function3) block).invoke(receiver, c, changed);
        c.endRestartGroup().d = new ud0() {
            @Override
            public Object h(Object next, Object flags) {
                return ut.this.f(receiver, next, ((Number) changed).intValue() | 1);
            }
        };
        return result;
    }
}
