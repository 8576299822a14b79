package unnamed;

/** Compose animation's AnimationVector; nothing is asked of it here. */
public class ValueVector {
}
