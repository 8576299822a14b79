package unnamed;

/** Compose animation's VectorizedTweenSpec as KeyedFactory makes it: its duration and easing. */
public final class JsonDecoder implements DecoderBase {
    public final int durationMillis;
    public final TypeKey easing;

    public JsonDecoder(int durationMillis, TypeKey easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
    }

    /** androidx.core's ComplexColorCompat(color, shader), which AndroidVectorParser names JsonDecoder too. */
    public JsonDecoder(int color, Object shader) {
        this(0, (TypeKey) null);
    }

    /** ComplexColorCompat.inflate from a resource (a plain shell). */
    public static JsonDecoder fromResource(android.content.res.Resources resources, int resId, android.content.res.Resources.Theme theme) {
        return null;
    }
}
