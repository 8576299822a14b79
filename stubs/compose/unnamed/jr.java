package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Compose ui's ClipboardManager under a shortened name (LocalClipboardManager's value, see ov.e):
 * setText puts plain text on the Android clipboard of the context it was made for, and getText
 * reads it back.
 */
public final class jr implements c4 {
    private final Context context;
    private String lastText;

    public jr(Context context) {
        this.context = context;
    }

    @Override
    public final void setText(String text) {
        this.lastText = text;
        if (this.context != null) {
            ClipboardManager manager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager != null) {
                manager.setPrimaryClip(ClipData.newPlainText("text", text));
                return;
            }
        }
    }

    public final String getText() {
        if (this.context != null) {
            ClipboardManager manager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager != null && manager.hasPrimaryClip() && manager.getPrimaryClip().getItemCount() > 0) {
                CharSequence text = manager.getPrimaryClip().getItemAt(0).getText();
                return text != null ? text.toString() : null;
            }
        }
        return this.lastText;
    }
}
