package unnamed;

/** The scope an Invoker is called with; named only there, nothing asked of it. */
public interface InvokeScope {
}
