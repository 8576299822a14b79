/*
 * Holder that carries scale and skew into a GeometryNode. create builds a fresh node with both
 * values, while update copies the same two values onto an existing node, so the node always
 * reflects the latest holder. update casts its argument, so passing any other NodeBase throws
 * ClassCastException. Equality compares both fields through FloatCompare.areEqual, and the hash is
 * the skew hash plus 31 times the scale hash.
 */
package unnamed;

final class GeometricTransformNode extends AbstractHolder {
    public final float scaleX;
    public final float skewX;

    public GeometricTransformNode(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public final NodeBase create() {
        GeometryNode geometry = new GeometryNode();
        geometry.scaleX = scaleX;
        geometry.skewX = skewX;
        return geometry;
    }

    @Override
    public final void update(NodeBase type) {
        GeometryNode geometryNode = (GeometryNode) type;
        final float scaleX = this.scaleX;
        final float skewX = this.skewX;
        geometryNode.scaleX = scaleX;
        geometryNode.skewX = skewX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GeometricTransformNode) {
            GeometricTransformNode element = (GeometricTransformNode) obj;
            return FloatCompare.areEqual(scaleX, element.scaleX) &&
                    FloatCompare.areEqual(skewX, element.skewX);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(skewX) + (Float.hashCode(scaleX) * 31);
    }
}
