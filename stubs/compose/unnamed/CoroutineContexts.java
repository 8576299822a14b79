package unnamed;

import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * Compose's easing curves (EasingKt) under the holder the animation jobs name: linear is
 * LinearEasing; easing is a cubic curve the first commit does not show, held as Compose's standard
 * FastOutSlowInEasing. The stand-in's specs keep only their duration.
 */
public final class CoroutineContexts {
    public static final LinearInterpolator linear = Easings.linear;
    public static final PathInterpolator easing = new PathInterpolator(0.4F, 0.0F, 0.2F, 1.0F);

    private CoroutineContexts() {
    }
}
