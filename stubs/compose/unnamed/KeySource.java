package unnamed;

/** Something that names the key it reads from (a ColorProducer bound to a state). */
public interface KeySource {
    KeyFunction getKey();
}
