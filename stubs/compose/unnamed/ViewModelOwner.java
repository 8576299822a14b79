package unnamed;

/** AndroidX lifecycle's ViewModelStoreOwner, as a view tree tag holds it; nothing is asked of it here. */
public interface ViewModelOwner {
}
