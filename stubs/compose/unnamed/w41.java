package unnamed;

/** androidx.collection's MutableScatterMap under its shortened name: get (g). */
public class w41 {
    public Object g(Object key) {
        return null;
    }
}
