package unnamed;

/** Compose's LocalLifecycleOwner under a shortened holder: a() is the local (an rv0). */
public final class kx0 {
    private static final p32 LOCAL = new p32(new fd0() {
        @Override
        public Object a() {
            throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
        }
    });

    private kx0() {
    }

    public static p32 a() {
        return LOCAL;
    }
}
