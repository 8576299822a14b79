package unnamed;

/** A Compose composition local under another holder: OVERSCROLL_CONFIG (LocalOverscrollConfiguration); declared only. */
public final class CompositionKeys {
    public static p32 OVERSCROLL_CONFIG;

    private CompositionKeys() {
    }
}
