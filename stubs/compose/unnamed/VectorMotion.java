package unnamed;

/** Compose's VectorizedDecayAnimationSpec; nothing is asked of it here. */
public interface VectorMotion {
}
