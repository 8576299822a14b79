package unnamed;

/** The ScrollScope a fling scrolls through (ScrollingLogic's reverse scope over the nested-scroll scope); nothing runs it here. */
public class FlingScrollAdapter {
    public FlingScrollAdapter(ScrollDriver logic, ScrollScopeHandle scope) {
    }
}
