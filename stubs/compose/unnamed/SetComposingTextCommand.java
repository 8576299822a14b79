package unnamed;

/** Compose's SetComposingTextCommand: text, newCursorPosition. */
public class SetComposingTextCommand implements EditCommand {
    public StyledText text;
    public int newCursorPosition;
}
