package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * kotlin.text.Charsets.UTF_8 under changed names: Kotlin's default charset for toByteArray,
 * readers and writers.
 */
public final class TextCharsets {
    public static final Charset DEFAULT = Charsets.UTF_8;
    public static final Charset hashPayload = Charsets.UTF_8;
    public static final Charset keyComparison = Charsets.UTF_8;

    private TextCharsets() {
    }
}
