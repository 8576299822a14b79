package unnamed;

/** A lazily computed Compose value (Task2LibraryParts kind 5 computes it); declared only. */
public class LazyProvider {
    public Object compute() {
        return null;
    }
}
