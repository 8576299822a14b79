package unnamed;

/** Compose's Outline.Rounded: roundRect. */
public class RectOutline extends ShapeOutline {
    public RectHolder roundRect;
}
