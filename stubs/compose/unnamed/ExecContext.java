package unnamed;

/** Compose's change-list operation arguments (OpIterator): get(index) is an object argument. */
public interface ExecContext {
    Object get(int index);
}
