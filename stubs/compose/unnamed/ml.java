package unnamed;

/** Compose's Alignment; nothing is asked of it here. */
public interface ml {
}
