package unnamed;

/** A swipe state as Task2LibraryParts kind 22 reads it: its offset; declared only. */
public class SwipeState {
    public float offset;
}
