package unnamed;

/**
 * One way of opening support (VpnActionHandler kind 4): the link to view and the package of the
 * app that should open it, or null for whatever handles the link.
 */
public final class OpenTarget {
    public final String url;
    public final String packageName;

    public OpenTarget(String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
    }
}
