package unnamed;

/** emoji2's TypefaceEmojiRasterizer, what a SpanMatcher is given per match; nothing asked of it. */
public class MatchInfo {
}
