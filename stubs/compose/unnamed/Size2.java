package unnamed;

import org.xmlpull.v1.XmlPullParser;

/** Statics R8 merged under one name: hasAttribute is androidx.core's TypedArrayUtils.hasAttribute, range Compose's
 * TextRange(start, end) packed. */
public final class Size2 {
    private Size2() {
    }

    public static boolean hasAttribute(XmlPullParser parser, String name) {
        return false;
    }

    public static long range(int start, int end) {
        return 0L;
    }

    public static long pack(float x, float y) {
        return 0L;
    }

    public static long center(long size) {
        return 0L;
    }
}
