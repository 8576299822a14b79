package unnamed;

/** Compose's TextFieldValue: text, selection (packed) and composition; selection. */
public final class EditValue {
    public long selection;

    public EditValue(StyledText text, long selection, TextSpan composition) {
    }
}
