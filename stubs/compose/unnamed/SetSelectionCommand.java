package unnamed;

/** Compose's SetSelectionCommand. */
public class SetSelectionCommand implements EditCommand {
}
