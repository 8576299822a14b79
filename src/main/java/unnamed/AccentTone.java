package unnamed;

/**
 * Accent of the guardian scene: Neutral when disconnected, Gold while connecting, Emerald when
 * connected and Error for attention. No caller depends on the ordinals.
 */
public enum AccentTone {
    Neutral, Gold, Emerald, Error
}
