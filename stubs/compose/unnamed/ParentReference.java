package unnamed;

/** A parent reference a Compose node keeps (Task2LibraryParts kind 2 makes one's target lazily); nothing is asked of it here. */
public interface ParentReference {
}
