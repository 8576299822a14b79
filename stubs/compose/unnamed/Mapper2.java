package unnamed;

/** The function marker that ValueMapper (and ScopeEventHandler) extend; it has no members of its own. */
public interface Mapper2 {
}
