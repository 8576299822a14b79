package unnamed;

/** Compose runtime's MutableVector as traverseSemanticsNodes collects into it: add; declared only. */
public class NodeCollector {
    public boolean add(Object element) {
        return false;
    }
}
