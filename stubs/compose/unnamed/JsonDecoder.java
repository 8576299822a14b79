package unnamed;

/** Compose animation's VectorizedTweenSpec as KeyedFactory makes it: its duration and easing. */
public final class JsonDecoder implements DecoderBase {
    public final int durationMillis;
    public final TypeKey easing;

    public JsonDecoder(int durationMillis, TypeKey easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
    }
}
