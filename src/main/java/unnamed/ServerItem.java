/*
 * Holds one server's id, name, host, country and protocol as a value with final fields, compared,
 * hashed and printed over all five.
 */
package unnamed;

/** One server of GET /mobile/servers, as the server picker lists it. */
public final class ServerItem {
    public final String id;
    public final String name;
    public final String host;
    public final String country;
    public final String protocol;

    /**
     * No argument is checked, so any field may be null; equals, hashCode and toString all cope
     * with that.
     */
    public ServerItem(String id, String name, String host, String country, String protocol) {
        this.id = id;
        this.name = name;
        this.host = host;
        this.country = country;
        this.protocol = protocol;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerItem)) {
            return false;
        }
        ServerItem item = (ServerItem) other;
        // Objects.equals matches two nulls but never a null with a non-null, so items with missing
        // fields still compare without throwing.
        return java.util.Objects.equals(this.id, item.id) && java.util.Objects.equals(this.name, item.name) && java.util.Objects.equals(this.host, item.host) && java.util.Objects.equals(this.country, item.country) && java.util.Objects.equals(this.protocol, item.protocol);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal items always give equal hash codes.
        return java.util.Objects.hash(this.id, this.name, this.host, this.country, this.protocol);
    }

    @Override
    public final String toString() {
        return "ServerItem(id=" + this.id + ", name=" + this.name + ", host=" + this.host + ", country=" + this.country + ", protocol=" + this.protocol + ")";
    }
}
