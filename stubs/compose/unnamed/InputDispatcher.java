package unnamed;

import java.util.Deque;

/** The back-event dispatcher (OnBackPressedDispatcher's core): handlers, current handler, priority and listener, events; register, update, topHandler. */
public class InputDispatcher {
    public Deque<Object> handlers;
    public HandlerEntry current;
    public int currentPriority;
    public Object currentListener;
    public EventHost events;

    public void register(Object owner, Object listener, int priority) {
    }

    public void update() {
    }

    public HandlerEntry topHandler(int priority) {
        return null;
    }
}
