package unnamed;

/** An input (back) callback listener with a priority; nothing is asked of it here. */
public interface RankedListener {
}
