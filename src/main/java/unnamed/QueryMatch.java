package unnamed;

import java.util.regex.Matcher;

/**
 * A successful whole-input match (kotlin's MatcherMatchResult under a changed name): the matcher
 * that matched and the input it ran on. groups() gives the group texts.
 */
public final class QueryMatch {
    public final Matcher matcher;
    public final CharSequence input;
    public GroupValues groupValues;

    public QueryMatch(Matcher matcher, CharSequence input) {
        matcher.getClass();
        input.getClass();
        this.matcher = matcher;
        this.input = input;
    }

    public final Object groups() {
        if (this.groupValues == null) {
            this.groupValues = new GroupValues(this.matcher);
        }
        return this.groupValues;
    }
}
