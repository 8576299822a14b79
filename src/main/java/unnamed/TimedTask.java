/*
 * A function with two behaviors, selected by the constructor used. Kind 0 is a draw step that
 * draws the content and then draws a shifted, rotated path over it. Kind 1 is a per-frame callback
 * that moves a float animation toward zero and reports each frame's change.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TimedTask implements Function1 {
    public final int kind;
    public final float amount;
    public final Object target;
    public final Object argument;

    public TimedTask(Animatable target, float amount, Function1 argument) {
        this.kind = 1;
        this.target = target;
        this.amount = amount;
        this.argument = argument;
    }

    public TimedTask(float amount, DrawPath target, DrawPaint argument) {
        this.kind = 0;
        this.amount = amount;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        Object target = this.target;
        float f = this.amount;
        Object argument = this.argument;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0x0: {
                DrawPath path = (DrawPath) target;
                DrawPaint paint = (DrawPaint) argument;
                DrawContentScope scope = (DrawContentScope) p;
                scope.drawContent();
                DrawScopeImpl drawScope = scope.drawScope;
                DrawContextState context = drawScope.drawContext;
                long previousSize = context.getSize();
                context.getCanvas().save();
                try {
                    TaggedHolder transform = (TaggedHolder) context.transform;
                    // The path is shifted right by amount and turned 45 degrees around the pivot
                    // packed as 0L. The finally block restores the canvas and the size even if
                    // drawing throws.
                    transform.translate(f, 0.0f);
                    transform.rotate(45.0f, 0L);
                    drawScope.drawPath(path, paint);
                    return unit;
                }
                finally {
                    DrawScopeUtils.restore(context, previousSize);
                }
            }
            default: {
                long playTime;
                Animatable animatable = (Animatable) target;
                Function1 onDelta = (Function1) argument;
                long frameTimeMillis = (long) ((Long) p);
                // Long.MIN_VALUE marks an unset start time, so the first frame records its own
                // time and sees zero elapsed time.
                if (animatable.startTime == 0x8000000000000000L) {
                    animatable.startTime = frameTimeMillis;
                }
                float remaining = animatable.remaining;
                FloatVector current = new FloatVector(remaining);
                FloatVector zero = Animatable.ZERO_VALUE;
                // A zero amount would divide by zero, so the play time is set to the full duration
                // instead. Otherwise the elapsed time is divided by amount, so 16 ms at amount 0.5
                // gives a play time of 32.
                if (f == 0.0f) {
                    FloatVector initial = new FloatVector(remaining);
                    playTime = animatable.scope.durationOf(initial, zero, animatable.lastValue);
                }
                else {
                    playTime = MathUtils.roundToLong(((float) (frameTimeMillis - animatable.startTime)) / f);
                }
                // Each frame evaluates a fresh animation from the current remaining value to zero,
                // carrying over only the velocity. Because startTime moves to this frame, the next
                // elapsed time is the gap between frames.
                float f1 = ((FloatVector) animatable.scope.valueAt(playTime, current, zero, animatable.lastValue)).value;
                animatable.lastValue = (FloatVector) animatable.scope.velocityAt(playTime, current, zero, animatable.lastValue);
                animatable.startTime = frameTimeMillis;
                // The change is the drop in remaining. With remaining at 100 and a new value of
                // 90, onDelta receives 10 and remaining becomes 90.
                float f2 = animatable.remaining - f1;
                animatable.remaining = f1;
                onDelta.invoke(f2);
                return unit;
            }
        }
    }
}
