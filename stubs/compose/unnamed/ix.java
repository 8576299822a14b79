package unnamed;

/** Compose's LazyItemScope under a shortened name: the receiver each lazy list item's content gets (see jx). */
public interface ix {
}
