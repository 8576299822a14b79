package unnamed;

/** The runtime's RememberManager as a change-list operation receives it; nothing is asked of it here. */
public class nr1 {
}
