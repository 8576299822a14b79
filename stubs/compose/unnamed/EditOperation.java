package unnamed;

/** Compose's EditCommand: applyTo(buffer). */
public interface EditOperation {
    void applyTo(EditBuffer buffer);
}
