package unnamed;

/** Compose's Animatable under its shortened name: its AnimationState (c); e targetValue's state, c(target, spec) animateTo and d() the value, declared only. */
public final class v9 {
    public ca c;
    public c51 e;

    public Object c(Object targetValue, Object animationSpec) {
        return null;
    }

    public Object d() {
        return null;
    }

    public v9(Object initialValue, Object typeConverter, Object visibilityThreshold, int defaults) {
    }
}
