/*
 * Wraps an nt1 key with an n7 handle built from it. Equality and hashing use only the key, so
 * holders with equal keys match whatever their handles are.
 */
package unnamed;

public final class RectKeyHolder extends dx {
    public final nt1 key;
    public final n7 handle;

    public RectKeyHolder(nt1 key) {
        this.key = key;
        n7 n;
        // The handle stays null when ot1.r(key) holds.
        if (ot1.r(key)) n = null;
        else {
            n = p7.a();
            n7.b(n, key);
        }
        this.handle = n;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RectKeyHolder)) return false;
        if (this.key.equals(((RectKeyHolder) other).key)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final jq1 w() {
        nt1 r = this.key;
        return new jq1(r.a, r.b, r.c, r.d);
    }
}
