/*
 * Provides four shared instances of a ComposeMiscUtils subclass that declares no fields of its
 * own, so the instances differ only by reference.
 */
package unnamed;

public final class Marker extends ComposeMiscUtils {

    public static final Marker primary = new Marker();

    public static final Marker secondary = new Marker();

    public static final Marker tertiary = new Marker();

    public static final Marker quaternary = new Marker();
}
