package unnamed;

/** Compose's SolidColor brush: color. */
public class BorderBrush {
    public long color;
}
