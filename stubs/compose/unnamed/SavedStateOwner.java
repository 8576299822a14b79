package unnamed;

/** A saved-state provider as Task2LibraryParts kind 18 reads it: its saver; declared only. */
public class SavedStateOwner {
    public StateSaver saver;
}
