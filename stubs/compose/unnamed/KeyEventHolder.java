package unnamed;

import android.view.KeyEvent;

/** Compose's KeyEvent: the Android event it wraps. */
public class KeyEventHolder {
    public KeyEvent event;
}
