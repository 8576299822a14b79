package unnamed;

/** The runnable Task2LibraryParts kind 19 posts to a panel's host (kind and panel); declared only. */
public final class PanelTask implements Runnable {
    public PanelTask(int kind, PanelBase panel) {
    }

    @Override
    public void run() {
    }
}
