package unnamed;

/**
 * Compose foundation's ColumnScope under another name: the receiver of a column-shaped content
 * lambda (a card's or a section's). The stand-in's columns need nothing of it.
 */
public interface UpdateScope {
}
