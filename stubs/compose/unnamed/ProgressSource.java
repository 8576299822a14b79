package unnamed;

/** A progress whose fraction sizes a Compose element (Task2LibraryParts kind 15); declared only. */
public class ProgressSource {
    public float getFraction() {
        return 0.0f;
    }
}
