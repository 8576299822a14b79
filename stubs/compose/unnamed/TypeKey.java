package unnamed;

/** Compose animation's Easing, what a tween spec (KeyedFactory) is given; nothing asked of it. */
public interface TypeKey {
}
