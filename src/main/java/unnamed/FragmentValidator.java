package unnamed;

import kotlin.text.Regex;

/**
 * kotlin.text.Regex under a changed name: isValid and matches are Regex.matches (the whole input
 * must match).
 */
public final class FragmentValidator {
    public final Regex regex;

    public FragmentValidator(String pattern) {
        this.regex = new Regex(pattern);
    }

    public final boolean matches(CharSequence input) {
        return regex.matches(input);
    }

    public final boolean isValid(CharSequence input) {
        return regex.matches(input);
    }
}
