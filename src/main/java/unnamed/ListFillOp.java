/*
 * Inserts each element of a list into the applier at consecutive positions from a start index,
 * setting the node at each position after inserting it.
 */
package unnamed;

import java.util.List;

public final class ListFillOp extends ActionNode {
    public static final ListFillOp INSTANCE = new ListFillOp(0, 2, 1);

    @Override
    public final void execute(ExecContext execContext, NodeApplier nodeApplier, Buffer2 buffer2, nr1 sink, Checkpoint checkpoint) {
        // Object 0 holds the start index and object 1 the list. For start 3 and list [a, b], a
        // goes to 3 and b to 4. An empty list changes nothing.
        int start = ((IntBox) execContext.getObject(0)).value;
        List list = (List) execContext.getObject(1);
        int size = list.size();
        for (int offset = 0; offset < size; offset++) {
            Object obj = list.get(offset);
            int position = start + offset;
            nodeApplier.insertAt(position, obj);
            nodeApplier.setNodeAt(position, obj);
        }
    }

    public ListFillOp(int intCount, int objectCount, int id) {
        super(intCount, objectCount, id);
    }
}
