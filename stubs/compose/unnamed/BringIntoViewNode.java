package unnamed;

/** Compose foundation's BringIntoViewResponder node: the content-in-view controller it asks. */
public class BringIntoViewNode {
    public ContentInViewController contentController;
}
