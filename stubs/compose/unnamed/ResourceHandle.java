package unnamed;

/** A closeable resource a Compose disposer closes (Task2LibraryParts kind 7); declared only. */
public class ResourceHandle {
    public void close() {
    }
}
