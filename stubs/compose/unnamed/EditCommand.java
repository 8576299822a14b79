package unnamed;

/** Compose's EditCommand; nothing is asked of it here. */
public interface EditCommand {
}
