package unnamed;

/** Compose's Animatable under its shortened name: its AnimationState (c). */
public final class v9 {
    public ca c;

    public v9(Object initialValue, Object typeConverter, Object visibilityThreshold, int defaults) {
    }
}
