package unnamed;

import java.util.regex.Pattern;

/**
 * kotlin.text.Regex under a changed name (pattern is its compiled java.util.regex.Pattern, matches
 * is Regex.matches: the whole input must match), holding the two expressions the app-link check
 * in MainActivity.handleAppLink uses.
 */
public final class AppLinkPatterns {
    /**
     * The state the app stores before it opens the login page and expects back unchanged: 32 to
     * 128 URL-safe characters.
     */
    public static final AppLinkPatterns statePattern = new AppLinkPatterns("[A-Za-z0-9_-]{32,128}");

    /**
     * The whole raw query of https://vpn-service.example/app/continue: the code (group 1) then
     * the state (group 2), nothing else.
     */
    public static final AppLinkPatterns queryPattern = new AppLinkPatterns("code=([A-Za-z0-9._~-]{16,512})&state=([A-Za-z0-9_-]{32,128})");

    public final Pattern pattern;

    public AppLinkPatterns(String expression) {
        expression.getClass();
        this.pattern = Pattern.compile(expression);
    }

    public final boolean matches(CharSequence input) {
        input.getClass();
        return this.pattern.matcher(input).matches();
    }

    @Override
    public final String toString() {
        return this.pattern.toString();
    }
}
