package unnamed;

/** A node property setter of the stand-in: h(node, value) sets value on the node's view. */
public interface Setter extends ud0 {
}
