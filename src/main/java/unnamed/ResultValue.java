package unnamed;

/** The value of a ResultPair; named only there, nothing asked of it. */
public interface ResultValue {
}
