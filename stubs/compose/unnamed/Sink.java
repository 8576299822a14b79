package unnamed;

/** Compose's RememberManager as the change list's operations get it; nothing is asked of it here. */
public interface Sink {
}
