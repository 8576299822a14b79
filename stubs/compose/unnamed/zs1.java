package unnamed;

/** Compose's TextFieldValue text helpers under a shortened name: i selected text, k text before and j after the selection. */
public final class zs1 {
    private zs1() {
    }

    public static ma i(ConfigState value) {
        return null;
    }

    public static ma k(ConfigState value, int maxChars) {
        return null;
    }

    public static ma j(ConfigState value, int maxChars) {
        return null;
    }
}
