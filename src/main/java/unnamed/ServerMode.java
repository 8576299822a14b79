package unnamed;

/**
 * Server choice stored by AccessRepository.setServerMode. Auto lets the app pick the server; it is
 * set when the connection check switches to the whitelist route.
 */
public enum ServerMode {
    Auto
}
