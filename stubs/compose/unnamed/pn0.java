package unnamed;

/** Compose's MutableInteractionSource under its shortened name; no member is called yet. */
public interface pn0 {
}
