/*
 * Exposes AppEntry.packageName as a property reference through one shared INSTANCE. get reads the
 * field directly and throws ClassCastException for anything that is not an AppEntry.
 */
package unnamed;

public final class PackageNameProperty extends PropertyReference {
    public static final PackageNameProperty INSTANCE = new PackageNameProperty(AppEntry.class, "packageName", "getPackageName()Ljava/lang/String;");

    @Override
    public final Object get(Object o) {
        return ((AppEntry) o).packageName;
    }

    public PackageNameProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
