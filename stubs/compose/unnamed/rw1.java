package unnamed;

/** A library object DefaultValueProvider kind 13 makes from an int; nothing is asked of it here. */
public class rw1 {
    public rw1(int value) {
    }
}
