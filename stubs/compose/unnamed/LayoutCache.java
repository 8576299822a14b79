package unnamed;

/** Compose foundation's ParagraphLayoutCache: the text parameters it lays out, its history and reset. */
public abstract class LayoutCache {
    public String title;
    public gb2 shape;
    public ColorSpec color;
    public int count;
    public boolean visible;
    public int width;
    public int height;
    public long history;

    public abstract void reset();
}
