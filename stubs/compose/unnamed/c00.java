package unnamed;

import android.os.Parcel;

/** Compose's DecodeHelper under a shortened name: the parcel b of a span annotation, a decodes a colour, b() a text unit. */
public final class c00 {
    public Parcel b;

    public c00(String encoded) {
    }

    public long a() {
        return 0L;
    }

    public long b() {
        return 0L;
    }
}
