package unnamed;

/** The collector a shared flow's collect loop feeds; nothing is asked of it here. */
public interface CollectorSink {
}
