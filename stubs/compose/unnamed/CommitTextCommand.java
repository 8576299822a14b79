package unnamed;

/** Compose's CommitTextCommand: text, newCursorPosition. */
public class CommitTextCommand implements EditCommand {
    public StyledText text;
    public int newCursorPosition;
}
