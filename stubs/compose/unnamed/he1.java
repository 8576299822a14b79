package unnamed;

/**
 * The runtime's change-list operation under its shortened name (ActionNode is the same thing under
 * a longer one): its int and object operand counts, a set bit in flags zeroing the matching count.
 */
public abstract class he1 {
    public final int ints;
    public final int objects;

    public he1(int ints, int objects, int flags) {
        this.ints = (flags & 1) != 0 ? 0 : ints;
        this.objects = (flags & 2) != 0 ? 0 : objects;
    }

    public abstract void a(ie0 operands, ch applier, m12 slots, nr1 remembers, ie1 context);
}
