package unnamed

/** What a floating text toolbar is asked to show (its rect and menu actions); nothing is asked of it here. */
class ToolbarRequest
