package unnamed;

/** What a change-list operation's prepare hands back; the base returns null. */
public interface ActionResult {
}
