package unnamed;

/** androidx.lifecycle's ViewModel: clear. */
public interface Model {
    void clear();
}
