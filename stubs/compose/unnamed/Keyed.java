package unnamed;

/** Kotlin's CoroutineContext.Element under its shortened name (AbstractKeyed implements it). */
public interface Keyed extends kotlin.coroutines.CoroutineContext.Element {
}
