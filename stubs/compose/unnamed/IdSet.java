package unnamed;

/** A snapshot id set, as handed to an observer; nothing is asked of it here. */
public class IdSet {
}
