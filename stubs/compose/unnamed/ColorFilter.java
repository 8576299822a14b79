package unnamed;

/** Compose's ColorFilter; nothing is asked of it here. */
public class ColorFilter {
}
