package unnamed;

/** An R8-merged listener action (kind 12 after a frame); nothing runs it here. */
public class ListenerAction {
    public ListenerAction(int kind) {
    }
}
