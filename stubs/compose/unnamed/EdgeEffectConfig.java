package unnamed;

/** Compose's PaddingValues as the glow overscroll effect takes it (its draw padding); nothing is asked of it here. */
public interface EdgeEffectConfig {
}
