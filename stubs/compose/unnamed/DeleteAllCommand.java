package unnamed;

/** Compose's DeleteAllCommand. */
public class DeleteAllCommand implements EditCommand {
}
