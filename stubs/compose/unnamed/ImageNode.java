package unnamed;

/** A Compose node as Task2LibraryParts kind 23 reads it: its parent reference and size state; declared only. */
public class ImageNode {
    public ParentReferenceImpl parent;
    public MutableStateCell size;
}
