/*
 * Declares a span test over a CharSequence range and a getter for its result.
 */
package unnamed;

public interface SpanMatcher {
    Object getResult();

    boolean matches(CharSequence charSequence, int i, int i2, MatchInfo matchInfo);
}
