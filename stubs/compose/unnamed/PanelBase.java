package unnamed;

import android.view.View;

/** A view-hosted Compose panel as Task2LibraryParts kind 19 reads it: its host view; declared only. */
public class PanelBase {
    public View getHost() {
        return null;
    }
}
