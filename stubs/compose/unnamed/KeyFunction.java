package unnamed;

/** The key a KeySource names: a snapshot state object; nothing is asked of it here. */
public interface KeyFunction {
}
