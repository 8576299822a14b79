package unnamed;

/** One of the modules SupportedModules lists; named only there, nothing asked of it. */
public interface Module {
}
