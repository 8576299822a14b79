package unnamed;

/**
 * Kinds of ErrorResult. Generic is any load failure; RestrictedBootstrap means the whitelist route
 * did not answer in time, so the screen offers to retry or to switch networks.
 */
public enum ErrorCodes {
    Generic, RestrictedBootstrap
}
