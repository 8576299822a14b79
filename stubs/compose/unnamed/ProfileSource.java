package unnamed;

/** What ProfileLoader asks for a cursor's bounds: boundsOf(cursor). */
public interface ProfileSource {
    Bounds boundsOf(Cursor cursor);
}
