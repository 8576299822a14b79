package unnamed;

/** Compose material3's theme locals under another holder: typography is LocalTypography (te2.a), holding a re2. */
public final class ThemeKey {
    public static final p32 typography = te2.a;

    private ThemeKey() {
    }
}
