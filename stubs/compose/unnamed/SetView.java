package unnamed;

/** androidx.collection's ScatterSet.asSet() view over a scatter set; nothing is asked of it here. */
public class SetView {
    public SetView(x41 set) {
    }
}
