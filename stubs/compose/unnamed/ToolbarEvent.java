package unnamed;

/** The text toolbar's event; nothing is asked of it here. */
public interface ToolbarEvent {
}
