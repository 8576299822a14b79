package unnamed;

/** The options a ContextLauncherFactory is given; named only there, nothing asked of it. */
public interface LauncherOptions {
}
