package unnamed;

/** Compose ui's composition locals under another holder: localConfiguration is LocalConfiguration. */
public final class CompositionLocals {
    public static final p32 localConfiguration = new p32(new fd0() {
        @Override
        public Object a() {
            throw new IllegalStateException("CompositionLocal LocalConfiguration not present");
        }
    });

    private CompositionLocals() {
    }
}
