package unnamed;

/** Compose foundation's TextStringSimpleNode: the parameters LayoutSpec writes, its attach flag and its layout cache. */
public class LabelNode extends NodeBase {
    public String title;
    public gb2 shape;
    public ColorSpec color;
    public int count;
    public boolean visible;
    public int width;
    public int height;
    public Object titleCache;
    public boolean attached;
    public Object semanticsState;

    public LayoutCache getLayoutCache() {
        return null;
    }
}
