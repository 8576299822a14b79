package unnamed;

/** androidx.lifecycle's ViewModelProvider.VIEW_MODEL_KEY (modelKey). */
public final class ExtrasKeys {
    /**
     * Never set, so null here, unlike lifecycle's defined key.
     */
    public static Object modelKey;

    private ExtrasKeys() {
    }
}
