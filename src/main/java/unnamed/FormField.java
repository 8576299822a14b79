package unnamed;

/**
 * kotlin.Pair under a changed name: key is first, value is second. The JSON writer
 * (MultiCaseFunction kind 17) reads key and value; MainActivity keeps a network with its DNS server
 * in one and reads the server as dnsServer, which is value under that name.
 */
public final class FormField {
    public final Object key;
    public final Object value;
    public final Object dnsServer;

    public FormField(Object key, Object value) {
        this.key = key;
        this.value = value;
        this.dnsServer = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormField)) {
            return false;
        }
        FormField field = (FormField) other;
        return LangUtils.areEqual(this.key, field.key) && LangUtils.areEqual(this.value, field.value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.key;
        int hash = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.value;
        return hash + (obj2 == null ? 0 : obj2.hashCode());
    }

    @Override
    public final String toString() {
        return "(" + this.key + ", " + this.value + ")";
    }
}
