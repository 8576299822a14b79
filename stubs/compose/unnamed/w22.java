package unnamed;

/** Compose's FiniteAnimationSpec; nothing is asked of it here. */
public interface w22 {
}
