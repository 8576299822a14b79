package unnamed;

/** The layout direction source a DefaultStyles is built over; named only there, nothing asked of it. */
public interface ResolverSource {
}
