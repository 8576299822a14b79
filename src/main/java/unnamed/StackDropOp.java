/*
 * Releases and removes the last count slots of the current group in a slot buffer, then moves the
 * current slot back by count when it lies within or after that group.
 */
package unnamed;

public final class StackDropOp extends ActionNode {
    /**
     * Takes one int argument, the slot count, and no object arguments.
     */
    public static final StackDropOp INSTANCE = new StackDropOp(1, 0, 2);

    @Override
    public final void execute(ExecContext execContext, NodeApplier nodeApplier, Buffer2 buffer2, nr1 sink, Checkpoint checkpoint) {
        int count = execContext.getInt(0);
        int group = buffer2.currentGroup;
        // first and last bound the current group's slot range.
        int first = buffer2.dataStart(buffer2.groups, buffer2.groupAddress(group));
        int last = buffer2.dataEnd(buffer2.groups, buffer2.groupAddress(group + 1));
        // Release whatever the slots about to be dropped still hold
        for (int index = Math.max(first, last - count); index < last; index++) {
            Object obj = buffer2.slots[buffer2.slotAddress(index)];
            if (obj instanceof CountedRef) {
                sink.e((CountedRef) obj);
            } else if (obj instanceof ScopeUpdate) {
                ((ScopeUpdate) obj).release();
            }
        }
        // Releasing happens before these checks, so it also runs for a count that then fails.
        if (count <= 0) {
            av.a("Check failed");
        }
        int group2 = buffer2.currentGroup;
        int first2 = buffer2.dataStart(buffer2.groups, buffer2.groupAddress(group2));
        // last2 is where the removed run starts. It must not fall before the group's first slot.
        int last2 = buffer2.dataEnd(buffer2.groups, buffer2.groupAddress(group2 + 1)) - count;
        if (last2 < first2) {
            av.a("Check failed");
        }
        buffer2.removeSlots(last2, count, group2);
        // With currentSlot 14 and count 3, the slot moves to 11.
        if (buffer2.currentSlot >= first2) {
            buffer2.currentSlot -= count;
        }
    }

    public StackDropOp(int intCount, int objectCount, int id) {
        super(intCount, objectCount, id);
    }
}
