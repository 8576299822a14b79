package unnamed;

/** Compose's Alignment.Horizontal as a text field label takes it; nothing is asked of it here. */
public interface kl {
}
