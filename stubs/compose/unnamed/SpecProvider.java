package unnamed;

/** The per-dimension spec source of Compose's VectorizedFloatAnimationSpec; nothing is asked of it here. */
public interface SpecProvider {
}
