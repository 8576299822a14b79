package unnamed;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/**
 * A shortened name that holds kotlin.io.TextStreamsKt.readText. MainActivityActionHandler also
 * builds a TextInput(text, 1) edit command (Compose text input), which is not written here.
 */
public class TextInput {
    /** readText: reads the reader to its end. */
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
