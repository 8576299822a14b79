package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Which apps a tunnel takes (VpnSessionManager.establishTunnel): the packages to add as allowed
 * applications, in the selection's order; an empty list means every app.
 */
public final class AppSelection {
    private AppSelection() {
    }

    /**
     * With applySelection off the tunnel takes every app. Otherwise the selected packages, unless
     * the selection names no app besides ownPackage (an empty selection is "all apps"), which
     * again means every app. The caller may add its own package to route its own probes through
     * the tunnel; it is kept then, beside the other selected apps.
     */
    public static List<String> resolve(Set<String> selected, String ownPackage, boolean applySelection) {
        ArrayList<String> packages = new ArrayList<>();
        if (!applySelection || selected == null) {
            return packages;
        }
        boolean others = false;
        for (String name : selected) {
            if (name != null && !name.trim().isEmpty() && !name.equals(ownPackage)) {
                others = true;
                break;
            }
        }
        if (!others) {
            return packages;
        }
        for (String name : selected) {
            if (name != null && !name.trim().isEmpty() && !packages.contains(name)) {
                packages.add(name);
            }
        }
        return packages;
    }
}
