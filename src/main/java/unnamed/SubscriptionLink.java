package unnamed;

/**
 * POST /mobile/subscription/link: the personal subscription URL (a secret: never logged) and how
 * many seconds it stays valid.
 */
public final class SubscriptionLink {
    public final String subscriptionUrl;
    public final int expiresIn;

    public SubscriptionLink(String subscriptionUrl, int expiresIn) {
        this.subscriptionUrl = subscriptionUrl;
        this.expiresIn = expiresIn;
    }

    @Override
    public final String toString() {
        return "SubscriptionLink(subscriptionUrl=[secret], expiresIn=" + this.expiresIn + ")";
    }
}
