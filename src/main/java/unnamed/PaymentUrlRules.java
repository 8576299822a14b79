package unnamed;

/**
 * What MainActivityActionHandler (kind 9, openAccountUrl) lets through to the account page
 * https://account-portal.example/app/account/: VALIDATOR is the check of its fragment, which
 * carries the page's one-time hand-over (for example "token=abc123"). Only unreserved URL
 * characters plus = and & are allowed, 1 to 1024 of them, so an empty fragment (or none) fails.
 */
public final class PaymentUrlRules {
    public static final FragmentValidator VALIDATOR = new FragmentValidator("[A-Za-z0-9._~=&-]{1,1024}");

    private PaymentUrlRules() {
    }
}
