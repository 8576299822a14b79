package unnamed;

/** A merged text-selection lambda (kinds 0 and 9 here); its bodies are in no file. */
public final class SelectionCallback {
    public SelectionCallback(int kind) {
    }
}
