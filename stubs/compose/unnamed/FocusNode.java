package unnamed;

/** Compose's FocusRequesterNode: the node of Modifier.focusRequester, holding its requester. */
public final class FocusNode extends NodeBase {
    public FocusHandle requester;
}
