package unnamed;

/** Compose's TextFieldValue, the states a StateTransitionGuard forwards: its text and selection, and its copy. */
public class ConfigState {
    /** The text (annotatedText, textValue, a for Kotlin callers) and the packed selection (selection, b). */
    public ma annotatedText;
    public ma textValue;
    public long selection;

    public ma getA() {
        return annotatedText;
    }

    public long getB() {
        return selection;
    }

    /** TextFieldValue.copy with its default mask, under two names. */
    public static ConfigState copy(ConfigState value, ma text, long selection, int mask) {
        return null;
    }

    public static ConfigState copyWith(ConfigState value, ma text, long selection, int mask) {
        return null;
    }
}
