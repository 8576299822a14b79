package unnamed;

/** What a result factory lambda receives; nothing is asked of it here. */
public interface ResultCollector {
}
