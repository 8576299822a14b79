package unnamed;

/** Compose animation's AnimationSpec (what an animated value state hands animateTo); nothing is asked of it here. */
public class ba {
}
