package unnamed;

import java.util.regex.Matcher;

/**
 * MatchResult.groupValues of a QueryMatch under a changed name: get(i) is the text of group i, or
 * "" when the group took no part in the match (0 is the whole match).
 */
public final class GroupValues {
    public final Matcher matcher;

    public GroupValues(Matcher matcher) {
        matcher.getClass();
        this.matcher = matcher;
    }

    public final Object get(int index) {
        String group = this.matcher.group(index);
        return group == null ? "" : group;
    }

    public final int size() {
        return this.matcher.groupCount() + 1;
    }
}
