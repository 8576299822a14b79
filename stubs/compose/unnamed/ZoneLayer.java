package unnamed;

/** The border's draw block for a simple round rect. */
public final class ZoneLayer {
    public ZoneLayer(boolean fill, BorderBrush brush, long radius, float halfStroke, float stroke, long topLeft, long size, ClipRounding style) {
    }
}
