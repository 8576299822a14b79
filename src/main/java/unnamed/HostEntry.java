/*
 * Holds one whitelist host row. equals compares all three fields, so two entries with the same
 * name and host but a different selection are unequal.
 */
package unnamed;

/**
 * A whitelist host on the connection screen: its label, the host, and whether it is selected.
 */
public final class HostEntry {
    public final String name;
    public final String host;
    public final boolean selected;

    public HostEntry(String name, String host, boolean selected) {
        this.name = name;
        this.host = host;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HostEntry)) {
            return false;
        }
        HostEntry o = (HostEntry) other;
        return o.selected == selected && java.util.Objects.equals(o.name, name) && java.util.Objects.equals(o.host, host);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal entries always share a hash;
        // Objects.hash accepts a null name or host.
        return java.util.Objects.hash(name, host, selected);
    }

    @Override
    public String toString() {
        return "HostEntry(" + name + ", " + host + ", " + selected + ")";
    }
}
