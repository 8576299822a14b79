/*
 * PropertyAccessor for the id field of Announcement. get casts its argument to Announcement,
 * throwing ClassCastException for other types, and returns the field. ID is the shared instance.
 */
package unnamed;

public final class IdProperty extends PropertyAccessor {
    public static final IdProperty ID = new IdProperty(Announcement.class, "id", "getId()Ljava/lang/String;");

    @Override
    public final Object get(Object obj) {
        final Announcement announcement = (Announcement) obj;
        final String id = announcement.id;
        return id;
    }

    public IdProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
