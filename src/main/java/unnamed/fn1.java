package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Holds coroutine helpers under shortened names: e0 is kotlin.coroutines.intrinsics.intercepted, z
 * is kotlinx.coroutines.channels.Channel(capacity) with the default SUSPEND overflow. Compose
 * member: y is BorderStroke(width, color) (a Surface's border); t0, Material 3's motion-scheme
 * spec for a token, is a plain shell (ComposeMiscUtilsLibraryParts).
 */
public final class fn1 {
    private fn1() {
    }

    public static Continuation e0(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** Channel(capacity); mask and the last argument stand for the defaulted parameters. */
    public static pp z(int capacity, int mask, Object unused) {
        return new pp(ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null));
    }

    /** BorderStroke(width in dp, colour). */
    public static BorderStroke y(float width, long color) {
        return new BorderStroke(width, color);
    }

    public static w22 t0(h31 token, ne0 composer) {
        return null;
    }

    /** Stand-in for Compose's BorderStroke: a border's width in dp and its colour. */
    public static final class BorderStroke {
        public final float width;
        public final long color;

        BorderStroke(float width, long color) {
            this.width = width;
            this.color = color;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof BorderStroke && ((BorderStroke) other).width == width && ((BorderStroke) other).color == color;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(width) * 31 + Long.hashCode(color);
        }
    }
}
