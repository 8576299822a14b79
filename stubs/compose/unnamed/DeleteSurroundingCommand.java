package unnamed;

/** Compose's DeleteSurroundingTextCommand. */
public class DeleteSurroundingCommand implements EditCommand {
}
