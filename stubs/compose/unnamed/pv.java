package unnamed;

/** The type of the library defaults ly1.a and h82.a; nothing is asked of it here. */
public class pv {
}
