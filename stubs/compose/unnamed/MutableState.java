package unnamed;

/**
 * Compose's MutableState under its own simple name, as the Java files of the screen type their state
 * holders: the stand-in's state cell (MutableStateCell, what mutableStateOf gives) implements it, so
 * a value typed c51 and one typed MutableState are the same cells.
 */
public interface MutableState extends c51 {
}
