package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A bag of merged statics. kotlin.jvm.internal.Intrinsics under another name: areEqual. The
 * Compose member: clickableContent(modifier, onClick, enabled) is a Box with a clickable modifier
 * (an empty view of the stand-in that calls onClick when tapped while enabled).
 */
public final class KtHelpers {
    private KtHelpers() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** onClick is a Function0 (the callers' Action0). */
    public static void clickableContent(u21 modifier, Object onClick, boolean enabled, ne0 composer, int changed) {
        View view = (View) composer.node(NodeLayout::new);
        Function0 click = (Function0) onClick;
        Modifiers.apply(view, Modifiers.then(modifier, s -> {
            s.onClick = click;
            s.enabled = enabled;
        }));
        composer.endGroup(true);
    }
}
