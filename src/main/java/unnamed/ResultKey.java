package unnamed;

/** The key of a ResultPair; named only there, nothing asked of it. */
public interface ResultKey {
}
