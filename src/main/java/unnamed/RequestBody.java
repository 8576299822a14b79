package unnamed;

/**
 * Body of the sign-in code request (POST /mobile/auth/email/code): the address (primary), what the
 * code is for, such as "login" or "link" (secondary), and how it is delivered, such as "email"
 * (extra). Written as {"email":…,"purpose":…,"method":…}.
 */
public final class RequestBody {
    public final String primary;
    public final String secondary;
    public final String extra;

    public RequestBody(String primary, String secondary, String extra) {
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    public final String toJson() {
        return "{\"email\":" + MobileApiClient.quote(this.primary) + ",\"purpose\":" + MobileApiClient.quote(this.secondary) + ",\"method\":" + MobileApiClient.quote(this.extra) + "}";
    }
}
