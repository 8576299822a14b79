package unnamed;

import android.view.View;
import android.view.ViewParent;

/**
 * A bag of merged statics. sp(n) is Compose's n.sp (see TextUnits); parentOf is AndroidX's
 * View.getParentOrViewTreeDisjointParent (the stand-in's views have no disjoint parents, so it is
 * the view's parent).
 */
public final class TraceHelper {
    private TraceHelper() {
    }

    public static long sp(int value) {
        return TextUnits.sp(value);
    }

    public static ViewParent parentOf(View view) {
        return view.getParent();
    }
}
