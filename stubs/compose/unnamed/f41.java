package unnamed;

/** Compose's MutableInteractionSource under its shortened name; nothing is asked of it here. */
public interface f41 {
}
