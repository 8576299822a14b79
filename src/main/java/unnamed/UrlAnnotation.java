/*
 * Text annotation wrapping a single URL string. Equality, hash and text form all come from that
 * string alone, so two instances with the same URL behave as the same key.
 */
package unnamed;

public final class UrlAnnotation implements TextAnnotation {
    public final String url;

    public UrlAnnotation(String url) {
        this.url = url;
    }

    /**
     * Identity short-circuits; otherwise only another UrlAnnotation with an equal url string
     * matches.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UrlAnnotation) {
                String otherUrl = ((UrlAnnotation) other).url;
                if (this.url.equals(otherUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return Support.appendAndClose(new StringBuilder("UrlAnnotation(url="), this.url, ')');
    }
}
