package unnamed;

/** The handle Task2LibraryParts kind 14 makes over a ModalHost; declared only. */
public final class ModalHandle {
    public ModalHandle(ModalHost host) {
    }
}
