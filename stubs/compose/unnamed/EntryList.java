package unnamed;

/** Compose foundation's ClickCounter: the click count of the last press. */
public class EntryList {
    public int clickCount;
}
