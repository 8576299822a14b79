package unnamed;

/**
 * A step that asks for a code under a label and a detail (ActionBlock kind 4 sends the label, the
 * detail and the typed code to its confirm callback).
 */
public final class CodePromptState {
    public final String label;
    public final String detail;

    public CodePromptState(String label, String detail) {
        this.label = label;
        this.detail = detail;
    }
}
