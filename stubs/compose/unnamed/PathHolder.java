package unnamed;

/** Compose's AndroidPath: getBounds, reset, its RectF and Path, op, addRoundRect. */
public class PathHolder {
    public android.graphics.RectF rectF;
    public android.graphics.Path androidPath;

    public static void addRoundRect(PathHolder path, RectHolder roundRect) {
    }

    public Bounds getBounds() {
        return null;
    }

    public void reset() {
    }

    public boolean op(PathHolder path1, PathHolder path2, int operation) {
        return false;
    }
}
