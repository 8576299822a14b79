package unnamed;

/** Stand-in for the key of an EntryRegistry entry (library unclear; compared by the map only). */
public interface RegistryKey {
}
