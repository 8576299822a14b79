package unnamed;

/** Compose's Painter; nothing is asked of it here (the stand-in's ImagePainter is one). */
public interface qf1 {
}
