package unnamed;

/** Compose's DrawScope.drawRect and drawPath with their default masks. */
public final class PaintScope {
    private PaintScope() {
    }

    public static void drawRectDefault(EngineConfig scope, long color, long size, int defaults) {
    }

    public static void drawPathDefault(EngineConfig scope, PathHolder path, BorderBrush brush, float alpha, PaintStyle style, int defaults) {
    }
}
