package unnamed;

/** A library object DefaultValueProvider kind 10 makes; nothing is asked of it here. */
public class bt1 {
}
