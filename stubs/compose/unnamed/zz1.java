/*
 * Both statics return null here, unlike Compose, whose updateTransition returns a Transition
 * object.
 */
package unnamed;

/** Compose's transition statics: updateTransition (n) and createTransitionAnimation (f). */
public final class zz1 {
    private zz1() {
    }

    public static vc2 n(Object targetState, String label, ne0 composer, int changed, int defaults) {
        return null;
    }

    public static tc2 f(vc2 transition, Object initialValue, Object targetValue, w22 spec, ce2 converter, ne0 composer, int changed) {
        return null;
    }
}
