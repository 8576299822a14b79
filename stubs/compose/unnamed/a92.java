package unnamed;

/** Material 3's text field label holder (a no-argument class); nothing is asked of it here. */
public final class a92 {
}
