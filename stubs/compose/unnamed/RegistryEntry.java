package unnamed;

/** Stand-in for an EntryRegistry entry (library unclear; compared by identity only). */
public interface RegistryEntry {
}
