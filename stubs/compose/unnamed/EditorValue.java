package unnamed;

/** Compose's TextFieldValue: its text and its selection (a packed TextRange). */
public class EditorValue {
    public StyledText text;
    public long selection;
}
