package unnamed;

/** The consumer of the values a snapshotFlow reads (an animatable's target); nothing is asked of it here. */
public interface ValueConsumer {
}
