package unnamed;

import java.util.LinkedHashMap;

/**
 * Stand-in for the registry whose entry ObserverJobLibraryParts kind 1 removes (library unclear):
 * its suspending lock and its entries by key. (Named apart from the snapshot Registry that
 * WrappedNode names.)
 */
public class EntryRegistry {
    public final AsyncLock lock = new AsyncLock();
    public final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();
}
