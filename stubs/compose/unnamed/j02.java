package unnamed;

/** A library object DefaultValueProvider kind 15 makes; nothing is asked of it here. */
public class j02 {
}
