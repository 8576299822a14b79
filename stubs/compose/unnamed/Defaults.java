package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Library defaults that R8 merged into one holder (a bag): textToken is a material3 component's
 * label text style token (LabelMedium); defaultInstance is the holder's one instance, which
 * NodeFlags reads only to initialise it; items is a constant that ObserverJob reads and drops
 * (an empty list here); createIntArraySet makes a new, empty set of int arrays.
 */
public final class Defaults {
    public static final TextStyleToken textToken = TextStyleToken.LabelMedium;
    public static final Defaults defaultInstance = new Defaults();
    public static final Object items = java.util.Collections.emptyList();

    private Defaults() {
    }

    public static Set<int[]> createIntArraySet() {
        return new HashSet<>();
    }
}
