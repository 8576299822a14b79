package unnamed;

/**
 * Compose animation's VectorizedTweenSpec as KeyedFactory makes it: its duration and easing. AndroidVectorParser
 * names androidx.core's ComplexColorCompat so too: (color, shader) and fromResource.
 */
public final class JsonDecoder implements DecoderBase {
    public final int durationMillis;
    public final TypeKey easing;

    public JsonDecoder(int durationMillis, TypeKey easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
    }

    public JsonDecoder(int color, Object shader) {
        this(0, (TypeKey) null);
    }

    public static JsonDecoder fromResource(android.content.res.Resources resources, int resId, android.content.res.Resources.Theme theme) {
        return null;
    }
}
