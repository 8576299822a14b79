package unnamed;

/** kotlinx.coroutines' MutableStateFlow as the Recomposer keeps its state: compareAndSet (updateState). */
public interface StateCell {
    boolean updateState(Object expect, Object update);
}
