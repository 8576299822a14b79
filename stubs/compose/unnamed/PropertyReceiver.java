package unnamed;

/** Compose's GraphicsLayerScope as the graphics-layer property writes receive it; nothing is asked of it here. */
public interface PropertyReceiver {
}
