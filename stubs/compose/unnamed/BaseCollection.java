package unnamed;

/** Kotlin's AbstractCollection; nothing is asked of it here. */
public abstract class BaseCollection {
}
