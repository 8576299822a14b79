package unnamed;

/**
 * Picks where the subscription button leads.
 */
public final class SourceResolver {
    private SourceResolver() {
    }

    /**
     * A subscription bought in the store the app came from is managed there; any other needs a
     * device (purchaseContext, the active device id) to open the website's account page.
     */
    public static Source resolve(DistributionType distribution, String storeProduct, String planId, String purchaseContext) {
        if (storeProduct != null && distribution != DistributionType.Direct && distribution != DistributionType.PlayExternal) {
            return Source.ManageInStore;
        }
        if (purchaseContext == null || purchaseContext.isEmpty()) {
            return Source.None;
        }
        return Source.ViewDetails;
    }
}
