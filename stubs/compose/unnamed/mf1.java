package unnamed;

/** Compose's PaddingValues as Material 3's TextField takes them; nothing is asked of it here. */
public interface mf1 {
}
