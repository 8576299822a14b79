package unnamed;

/** A Compose state owner whose state's current value Task2LibraryParts kind 10 reads; declared only. */
public class Controller {
    public State getState() {
        return null;
    }

    /** Its state: current. */
    public static class State {
        public Object current;
    }
}
