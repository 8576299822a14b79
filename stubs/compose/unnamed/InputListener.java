package unnamed;

/** An input (back) callback listener; nothing is asked of it here. */
public interface InputListener {
}
