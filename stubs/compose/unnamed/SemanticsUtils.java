package unnamed;

import android.view.View;

/** Compose semantics setters under another holder, over the view: description and tag. */
public final class SemanticsUtils {
    private SemanticsUtils() {
    }

    /** The semantics receiver of the stand-in: the view being described. */
    public static final class Receiver {
        public final View view;

        Receiver(View view) {
            this.view = view;
        }
    }

    public static void setDescription(Object receiver, String description) {
        ((Receiver) receiver).view.setContentDescription(description);
    }

    public static void setTag(Object receiver, String tag) {
        ((Receiver) receiver).view.setTag(tag);
    }
}
