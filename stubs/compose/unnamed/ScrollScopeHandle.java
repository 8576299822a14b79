package unnamed;

/** Compose foundation's NestedScrollScope (the scope a scroll block runs in); nothing is asked of it here. */
public interface ScrollScopeHandle {
}
