package unnamed;

/** A pool whose items a factory makes (SharedPool's, over DefaultValueProvider kind 4). */
public class Pool {
    public Pool(fd0 factory) {
    }
}
