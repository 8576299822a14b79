package unnamed;

/** Compose's Canvas: save, restore. */
public interface DrawCanvas {
    void save();

    void restore();
}
