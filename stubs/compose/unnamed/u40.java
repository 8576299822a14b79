package unnamed;

/** Compose's PxCornerSize (DefaultValueProvider kind 16 makes the zero one). */
public class u40 {
    public u40(float size) {
    }
}
