package unnamed;

/** Compose animation's TwoWayConverter (an Animatable's typeConverter): toVector is convertToVector. */
public interface TwoWayConverter {
    Object toVector(Object value);
}
