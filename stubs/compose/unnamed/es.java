package unnamed;

/** Compose's ColorSpace; nothing is asked of it here. */
public class es {
}
