package unnamed;

/** Compose's PaddingValues as an OverscrollConfig holds it (the glow's draw padding); nothing more is asked of it here. */
public interface InsetsSpec extends EdgeEffectConfig {
}
