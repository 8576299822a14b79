/*
 * attach does nothing in this stub; androidx.lifecycle attaches the view model's saved-state
 * handle controller to the registry and lifecycle.
 */
package unnamed;

/** androidx.lifecycle's LegacySavedStateHandleController.attachHandleIfNeeded (attach). */
public final class Attachments {
    private Attachments() {
    }

    public static void attach(Model model, Object registry, Object lifecycle) {
    }
}
