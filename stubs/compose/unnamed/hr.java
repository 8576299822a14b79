package unnamed;

import android.content.ClipData;

/** Compose's ClipEntry under a shortened name: the ClipData a it wraps. */
public final class hr {
    public final ClipData a;

    public hr(ClipData clipData) {
        this.a = clipData;
    }
}
