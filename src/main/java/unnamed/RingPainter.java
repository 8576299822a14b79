package unnamed;

import kotlin.Unit;

/**
 * Draws the status ring: a faint full track in the accent colour and, from the top clockwise, the
 * progress arc (the animated fraction of a full turn).
 */
public final class RingPainter implements Block {
    public final long accentColor;
    public final AccessResult accessResult;
    public final AnimatedFloat progress;
    public final boolean hasAccess;

    public RingPainter(long accentColor, AccessResult accessResult, AnimatedFloat progress, boolean hasAccess) {
        this.accentColor = accentColor;
        this.accessResult = accessResult;
        this.progress = progress;
        this.hasAccess = hasAccess;
    }

    @Override
    public final Object i(Object obj) {
        CoreOps.Draw draw = (CoreOps.Draw) obj;
        draw.drawArc(Colors.withAlpha(0.18F, accentColor), 0.0F, 360.0F, 8.0F);
        draw.drawArc(accentColor, -90.0F, 360.0F * ((Number) progress.currentValue()).floatValue(), 8.0F);
        return Unit.INSTANCE;
    }
}
