package unnamed;

/**
 * Compose material3's ColorScheme under a shortened name, with the colours callers read (packed as
 * in Colors): n background, o onBackground, w error. The default (ds.a) is the Material 3 baseline
 * light scheme.
 */
public final class bs {
    public final long n;
    public final long o;
    public final long w;

    public bs(long background, long onBackground, long error) {
        this.n = background;
        this.o = onBackground;
        this.w = error;
    }
}
