package unnamed;

/** One of the four modules SupportedModules lists; named only there. */
public final class ThirdModule implements Module {
    public static final ThirdModule MODULE = new ThirdModule();

    private ThirdModule() {
    }
}
