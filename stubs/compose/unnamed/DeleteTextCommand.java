package unnamed;

/** Compose's DeleteSurroundingTextInCodePointsCommand. */
public class DeleteTextCommand implements EditCommand {
}
