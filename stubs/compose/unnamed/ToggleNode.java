package unnamed;

/** A Compose toggle node as Task2LibraryParts flips it: checked and its state's set; declared only. */
public class ToggleNode {
    public boolean checked;
    public Toggle state;

    /** The toggle's state as set. */
    public static class Toggle {
        public void set(boolean checked) {
        }
    }
}
