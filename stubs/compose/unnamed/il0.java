package unnamed;

/** Compose animation's animation-frame state an infinite transition runs on (kind 9); nothing is asked of it here. */
public class il0 {
}
