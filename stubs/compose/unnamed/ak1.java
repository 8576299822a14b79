package unnamed;

/** Compose foundation's text classifier holder: e is its mutex, f the cached TextClassifier. */
public class ak1 {
    public kotlinx.coroutines.sync.Mutex e;
    public android.view.textclassifier.TextClassifier f;
}
