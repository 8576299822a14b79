package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Compose material3's ProvideContentColorTextStyle under another holder: content sees the colour as
 * LocalContentColor (CONTENT_COLOR, a boxed colour, unspecified by default) and the style merged
 * over LocalTextStyle (TEXT_STYLE, null by default). Texts falls back to both where a Text call and
 * its style leave the colour or a size unspecified.
 */
public final class ContentProviders {
    public static final p32 CONTENT_COLOR = new p32(new fd0() {
        @Override
        public Object a() {
            return new wr(wr.g);
        }
    });
    public static final p32 TEXT_STYLE = new p32(new fd0() {
        @Override
        public Object a() {
            return null;
        }
    });

    private ContentProviders() {
    }

    public static void provideContentStyle(long color, TextStyleSpec style, Function2 content, ne0 composer, int changed) {
        TextStyle merged = Texts.merge((TextStyle) composer.consume(TEXT_STYLE), style);
        composer.provide(new Object[] {CONTENT_COLOR.a(new wr(color)), TEXT_STYLE.a(merged)}, content);
    }
}
