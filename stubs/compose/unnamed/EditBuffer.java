package unnamed;

/** Compose's EditingBuffer: text, composition, selectionStart, selectionEnd. */
public class EditBuffer {
    public GapBuffer text;
    public int selectionStart;
    public int selectionEnd;

    public TextSpan composition() {
        return null;
    }
}
