package unnamed;

/** Compose's FontFamily; nothing is asked of it here. */
public class h62 {
}
