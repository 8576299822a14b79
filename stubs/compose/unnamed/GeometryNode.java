package unnamed;

/** The Modifier.Node that GeometricTransformNode makes: the two floats it carries. */
public final class GeometryNode extends NodeBase {
    public float scaleX;
    public float skewX;
}
