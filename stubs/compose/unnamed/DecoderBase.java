package unnamed;

/** Compose animation's VectorizedAnimationSpec, what an animation spec vectorizes into. */
public interface DecoderBase {
}
