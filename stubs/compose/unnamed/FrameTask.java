package unnamed;

import java.util.List;

/** The Recomposer's frame body (the withFrameNanos lambda of runRecomposeAndApplyChanges, over its work lists and sets); nothing runs it here. */
public class FrameTask {
    public FrameTask(ConnectionPool pool, x41 observed, x41 tracked, List<Object> removed, List<Object> added, x41 pending,
            List<Object> queued, x41 applied, SetView observedView) {
    }
}
