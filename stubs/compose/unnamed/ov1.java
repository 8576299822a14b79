package unnamed;

/** Compose's Saver: restore (a). */
public interface ov1 {
    Object a(Object value);
}
