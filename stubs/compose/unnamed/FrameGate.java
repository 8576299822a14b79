package unnamed;

/** Compose's Latch (a gate that frame waiters wait on until it opens): lock, isOpen and the waiting continuations. */
public class FrameGate {
    public Object lock;
    public boolean isOpen;
    public java.util.List<Object> awaiters;
}
