package unnamed;

/** A holder whose f a dispatched owner block (kind 20) sets from its owner; nothing runs it here. */
public class b31 {
    public Object f;
}
