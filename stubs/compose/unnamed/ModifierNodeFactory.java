package unnamed;

/** An element that makes a fresh state for its node (ModifierElement: the semantics configuration). */
public interface ModifierNodeFactory {
    Object createState();
}
