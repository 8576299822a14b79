package unnamed;

/** A merged text-selection lambda (kinds 0 and 9 here); its bodies are in no file. */
public final class SelectionCallback {
    /** The mouse selection observer's manager state, drag flag and drag range (declared only). */
    public Object state;
    public boolean dragStarted;
    public TextSpan dragRange;

    public SelectionCallback(int kind) {
    }

    /** updateSelection(value, position, isStartOfSelection, adjustment): the new packed TextRange. */
    public long updateSelection(EditorValue value, long position, boolean isStartOfSelection, AdjustmentMode mode) {
        return 0L;
    }

    /** The drag's end (declared only). */
    public void finish() {
    }
}
