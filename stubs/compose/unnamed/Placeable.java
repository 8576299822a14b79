package unnamed;

/** Compose's Placeable: its measured width and height. */
public class Placeable {
    public int width;
    public int height;
}
