package unnamed;

/** A composition the Recomposer tracks (ControlledComposition): cancel and finish. Declared only. */
public class Session {
    public void cancel() {
    }

    public void finish() {
    }
}
