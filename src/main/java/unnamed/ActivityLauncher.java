package unnamed;

/** What a ContextLauncherFactory makes; named only there, nothing asked of it. */
public interface ActivityLauncher {
}
