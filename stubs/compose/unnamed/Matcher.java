package unnamed;

/** A predicate of unclear library: matches. */
public interface Matcher {
    boolean matches(Object value);
}
