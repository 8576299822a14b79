package unnamed;

/**
 * Where this build is distributed: the website (Direct, the default channel "direct"), Google Play,
 * Google Play with payment on the website, or one of two other stores.
 */
public enum DistributionType {
    Direct, Play, PlayExternal, RuStore, AppGallery
}
