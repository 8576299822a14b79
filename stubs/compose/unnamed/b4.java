package unnamed;

import android.content.ClipboardManager;

/** Compose's AndroidClipboardManager under a shortened name: a(clip entry) sets the clip; a.a() is Android's ClipboardManager. */
public abstract class b4 {
    public Source a;

    public abstract void a(Object clipEntry);

    /** What holds Android's ClipboardManager. */
    public interface Source {
        ClipboardManager a();
    }
}
