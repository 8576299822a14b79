package unnamed;

/** The state family Ready belongs to (a validation state); nothing is asked of it here. */
public interface ValidationState {
}
