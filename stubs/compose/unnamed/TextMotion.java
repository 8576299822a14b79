package unnamed;

/** Compose's TextMotion; nothing is asked of it here. */
public class TextMotion {
}
