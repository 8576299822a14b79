/*
 * Builds an ActivityLauncher from a context wrapper and launcher options.
 */
package unnamed;

import android.content.ContextWrapper;

public interface ContextLauncherFactory {
    public ActivityLauncher createLauncher(ContextWrapper contextWrapper, LauncherOptions launcherOptions);
}
