package unnamed;

/**
 * Compose's TextFieldValue, the states a StateTransitionGuard forwards: its text (annotatedText, also
 * textValue, and a for Kotlin callers) and its packed selection (selection, b); copy and copyWith are
 * its copy with the default mask.
 */
public class ConfigState {
    public ma annotatedText;
    public ma textValue;
    public long selection;

    public ma getA() {
        return annotatedText;
    }

    public long getB() {
        return selection;
    }

    public static ConfigState copy(ConfigState value, ma text, long selection, int mask) {
        return null;
    }

    public static ConfigState copyWith(ConfigState value, ma text, long selection, int mask) {
        return null;
    }
}
