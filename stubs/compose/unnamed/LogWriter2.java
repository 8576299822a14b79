package unnamed;

/** Compose's edit-command log as R8 merged it: write. */
public class LogWriter2 {
    public void write(EditCommand command) {
    }
}
