package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The task list ScopedRunner.runAll runs in order. */
public final class TaskGroup {
    public final List<Runnable> items = new ArrayList<>();
}
