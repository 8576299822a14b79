package unnamed;

/** Compose's Placeable as FractionalSizeModifier reads it: its measured width and height. */
public class PlacedChild {
    public int width;
    public int height;
}
