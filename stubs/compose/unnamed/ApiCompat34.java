package unnamed;

import android.app.ActivityOptions;

/** The API 34 call of a text toolbar's RemoteAction send (ActivityOptions.setPendingIntentBackgroundActivityStartMode); declared only. */
public final class ApiCompat34 {
    private ApiCompat34() {
    }

    public static ActivityOptions withBackgroundStart(ActivityOptions options) {
        return null;
    }
}
