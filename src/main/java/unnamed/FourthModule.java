package unnamed;

/** One of the four modules SupportedModules lists; named only there. */
public final class FourthModule implements Module {
    public static final FourthModule MODULE = new FourthModule();

    private FourthModule() {
    }
}
