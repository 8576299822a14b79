package unnamed;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/**
 * A shortened name that holds kotlin.io.TextStreamsKt.readText. MainActivityActionHandler also
 * builds a TextInput(text, 1) edit command (Compose's CommitTextCommand), declared only.
 */
public class TextInput {
    public TextInput() {
    }

    public TextInput(String text, int newCursorPosition) {
    }

    /** readText: reads the reader to its end. */
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
