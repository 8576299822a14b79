package unnamed;

/** Compose foundation's TextFieldSelectionManager as the mouse selection reads it (declared only). */
public class TextFieldValueHolder {
    public Layout layout;
    public int dragIndex;
    public long dragStart;
    public FocusHandle focusHandle;

    public boolean isEditable() {
        return false;
    }

    public EditorValue currentValue() {
        return null;
    }

    public void showHandles(boolean show) {
    }

    /** The TextLayoutResultProxy: result() is its value. */
    public interface Layout {
        Object result();
    }
}
