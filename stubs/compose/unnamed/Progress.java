package unnamed;

/** What takes a size's width: update. */
public interface Progress {
    void update(int width);
}
