package unnamed;

/** Compose's Outline.Rectangle; nothing is asked of it here. */
public class RoundRectOutline extends ShapeOutline {
}
