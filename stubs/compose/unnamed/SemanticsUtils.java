package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function0;

/**
 * Compose semantics helpers under another holder, over the view: setDescription (contentDescription),
 * setTag (testTag), invalidateSemantics (nothing to redo for a view), slots (the delegated
 * property handles of SemanticsPropertiesKt, only indexed by callers).
 */
public final class SemanticsUtils {
    public static final Slot[] slots = new Slot[40];

    static {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new Slot("property" + i);
        }
    }

    private SemanticsUtils() {
    }

    /** A semantics key of the stand-in (see SemanticsKeys). */
    static final class Key extends SemanticsKey {
        Key(String name) {
            super(name);
        }
    }

    /** The semantics receiver of the stand-in: the view being described. */
    public static final class Receiver implements SemanticsReceiver {
        public final View view;

        Receiver(View view) {
            this.view = view;
        }

        /**
         * Sets a semantics property: a click action makes the view clickable (a Function0 value
         * runs on a tap), an announcement makes it a polite live region; other keys change nothing.
         */
        public void set(SemanticsKey key, Object value) {
            if (key == SemanticsKeys.CLICK_ACTION) {
                view.setClickable(true);
                if (value instanceof Function0 && !view.hasOnClickListeners()) {
                    view.setOnClickListener(v -> ((Function0) value).invoke());
                }
            } else if (key == SemanticsKeys.ANNOUNCE) {
                view.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            }
        }
    }

    public static void setDescription(Object receiver, String description) {
        ((Receiver) receiver).view.setContentDescription(description);
    }

    public static void setTag(Object receiver, String tag) {
        ((Receiver) receiver).view.setTag(tag);
    }

    public static void invalidateSemantics(Object node) {
    }
}
