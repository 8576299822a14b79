package unnamed;

/**
 * Checks an access token before it goes into an Authorization header: it must be non-blank and
 * made of visible ASCII characters only (no spaces or line breaks that could split the header).
 * A bad token throws IllegalArgumentException, so nothing is sent with it.
 */
public final class TokenCheck {
    private TokenCheck() {
    }

    public static void validate(String token) {
        token.getClass();
        if (token.isEmpty()) {
            throw new IllegalArgumentException("access token is empty");
        }
        for (int i = 0; i < token.length(); i++) {
            char c = token.charAt(i);
            if (c <= ' ' || c > '~') {
                throw new IllegalArgumentException("access token has a character not allowed in a header");
            }
        }
    }
}
