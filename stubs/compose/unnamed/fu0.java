package unnamed;

/** Kotlin's PropertyReference0Impl as javac left it: (flags, arity, owner, receiver, name, signature). */
public class fu0 {
    public fu0(int flags, int arity, Class<?> owner, Object receiver, String name, String signature) {
    }
}
