package unnamed;

import kotlinx.coroutines.Job;

/** A Compose tooltip Modifier.Node as Task2LibraryParts kind 27 reads it: its pending job; declared only. */
public class TooltipNode extends NodeBase {
    public Job pendingJob;
}
