package unnamed;

import java.util.Set;

/**
 * Bound function references (kotlin.jvm.internal.FunctionReferenceImpl) taking one argument,
 * chosen by kind: 1 is Set.contains on the bound set.
 */
public final class e extends fe0 implements qd0 {
    public final int kind;

    public e(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags, unused);
        this.kind = kind;
    }

    @Override
    public final Object i(Object value) {
        switch (this.kind) {
            case 1:
                return Boolean.valueOf(((Set) getBoundReceiver()).contains(value));
            default:
                throw new IllegalStateException("Unknown reference kind " + this.kind);
        }
    }
}
