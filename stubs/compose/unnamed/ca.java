package unnamed;

/** Compose's AnimationState; nothing is asked of it here. */
public class ca {
}
