package unnamed;

/** A Compose modal (dialog or popup) host; nothing is asked of it here. */
public class ModalHost {
}
