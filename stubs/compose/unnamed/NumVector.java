package unnamed;

/** Compose's AnimationVector: size (dimensions), get (component), set (update), newVector (newInstance). */
public interface NumVector {
    int dimensions();

    float component(int index);

    void update(float value, int index);

    NumVector newInstance();
}
