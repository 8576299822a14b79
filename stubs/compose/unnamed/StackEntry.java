package unnamed;

/** Compose runtime's DerivedStateObserver, what the shared derived-state stack holds; nothing is asked of it here. */
public interface StackEntry {
}
