package unnamed;

/**
 * One app of the split-tunnel chooser (MultiStepTask kind 1 builds the sorted list): the label
 * shown, the package name the choice is stored by (selected_app_packages), and whether it is a
 * system app (the list builder marks none).
 */
public final class AppEntry {
    public final String label;
    public final String packageName;
    public final boolean system;

    public AppEntry(String label, String packageName, boolean system) {
        label.getClass();
        packageName.getClass();
        this.label = label;
        this.packageName = packageName;
        this.system = system;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppEntry)) {
            return false;
        }
        AppEntry entry = (AppEntry) other;
        return this.label.equals(entry.label) && this.packageName.equals(entry.packageName) && this.system == entry.system;
    }

    @Override
    public final int hashCode() {
        return (this.label.hashCode() * 31 + this.packageName.hashCode()) * 31 + (this.system ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "AppEntry(label=" + this.label + ", packageName=" + this.packageName + ", system=" + this.system + ")";
    }
}
