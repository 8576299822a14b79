package unnamed;

/** The item a SharedPool makes (DefaultValueProvider kind 4); nothing is asked of it here. */
public class af1 {
}
