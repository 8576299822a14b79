package unnamed;

/** The mode ScopedRunner keeps (a shortened foundation type); no member is called. */
public interface e20 {
}
