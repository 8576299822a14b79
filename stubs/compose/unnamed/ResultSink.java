package unnamed;

/** A sink of unclear library: accept. */
public interface ResultSink {
    void accept(Object value);
}
