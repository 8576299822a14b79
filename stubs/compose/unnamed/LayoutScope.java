package unnamed;

/** Compose's Density as the scope of Arrangement.Vertical.arrange (ScrollConsumer); no member is called. */
public interface LayoutScope extends Density {
}
