package unnamed;

/** Compose foundation's ContentInViewNode: its request queue, animation flag and start, isRectVisible$default (declared only). */
public class ContentInViewController {
    public RequestQueue requestQueue;
    public boolean animating;

    public void startAnimation(long delay) {
    }

    public static boolean isRectVisible(ContentInViewController controller, RectBounds rect, long size, long offset, int mask) {
        return false;
    }

    /** BringIntoViewRequestPriorityQueue: its requests (a MutableVector). */
    public static class RequestQueue {
        public NodeStack requests;
    }
}
