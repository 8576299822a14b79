package unnamed;

/** A paragraph style part that TextStyleCopier keeps or replaces whole; nothing is asked of it here. */
public class Shadow {
}
