package unnamed;

/** One element a receive loop takes from its channel (kind 19); nothing is asked of it here. */
public class ic2 {
}
