package unnamed;

/** The parent reference that Task2LibraryParts kinds 2 and 23 read: its target; declared only. */
public class ParentReferenceImpl implements ParentReference {
    public Object target;
}
