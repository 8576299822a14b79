package unnamed;

/** Compose's FinishComposingTextCommand. */
public class FinishComposingTextCommand implements EditCommand {
}
