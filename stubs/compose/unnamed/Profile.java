package unnamed;

/** The value ProfileLoader kind 0 builds under its read observer (a text field's layout data). */
public final class Profile {
}
