package unnamed;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/**
 * kotlin.io.TextStreamsKt under a changed name: readText reads the reader to its end.
 */
public final class TextReading {
    private TextReading() {
    }

    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
