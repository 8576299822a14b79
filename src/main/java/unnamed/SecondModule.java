package unnamed;

/** One of the four modules SupportedModules lists; named only there. */
public final class SecondModule implements Module {
    public static final SecondModule MODULE = new SecondModule();

    private SecondModule() {
    }
}
