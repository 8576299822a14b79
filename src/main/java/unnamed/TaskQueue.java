package unnamed;

import kotlin.collections.ArrayDeque;

/**
 * The event loop's queue of tasks (a kotlin.collections.ArrayDeque of DispatchedTask in
 * kotlinx.coroutines) under a changed name: addLast, isEmpty and removeFirst go to the real deque.
 */
public final class TaskQueue {
    private final ArrayDeque<Object> deque = new ArrayDeque<>();

    public void addLast(Object task) {
        deque.addLast(task);
    }

    public boolean isEmpty() {
        return deque.isEmpty();
    }

    public Object removeFirst() {
        return deque.removeFirst();
    }
}
