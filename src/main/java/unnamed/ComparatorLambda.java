package unnamed;

import java.util.Comparator;

/**
 * A comparator lambda R8 numbered by kind: kind 16 orders the split-tunnel app list (MultiStepTask
 * kind 1) by label, ignoring case, and then by package name, so equal labels keep a fixed order.
 */
public final class ComparatorLambda implements Comparator<Object> {
    public final int kind;

    public ComparatorLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 16: {
                AppEntry a = (AppEntry) first;
                AppEntry b = (AppEntry) second;
                int byLabel = String.CASE_INSENSITIVE_ORDER.compare(a.label, b.label);
                return byLabel != 0 ? byLabel : a.packageName.compareTo(b.packageName);
            }
            default:
                throw new IllegalStateException("Unknown comparator kind " + this.kind);
        }
    }
}
