package unnamed;

/** Compose's SetComposingRegionCommand. */
public class SetComposingRegionCommand implements EditCommand {
}
