package unnamed;

/** What a new layout node runs once when it is inserted: i(node). */
public interface AttachCallback extends qd0 {
}
