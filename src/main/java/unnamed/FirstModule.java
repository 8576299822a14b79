package unnamed;

/** One of the four modules SupportedModules lists; named only there. */
public final class FirstModule implements Module {
    public static final FirstModule MODULE = new FirstModule();

    private FirstModule() {
    }
}
