package unnamed;

/** Compose's Outline.Generic: path. */
public class RoundedOutline extends ShapeOutline {
    public PathHolder path;
}
