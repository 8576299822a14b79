package unnamed;

/**
 * The build's distribution channel for the connection screen (FetchStateUpdater.kt's functions
 * compile to FetchStateUpdaterKt).
 */
public final class FetchStateUpdater {
    private FetchStateUpdater() {
    }

    /** This build is distributed through the website: the channel "direct". */
    public static DistributionType currentDistribution() {
        return DistributionType.Direct;
    }
}
