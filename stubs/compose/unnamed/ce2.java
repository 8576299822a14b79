package unnamed;

/** Compose's TwoWayConverterImpl: (convertToVector, convertFromVector). */
public final class ce2 {
    public ce2(Object convertToVector, Object convertFromVector) {
    }
}
