package unnamed;

/** The owner a dispatched block (kind 20) runs for: a is its context, x what b81.a reads. */
public class yp1 {
    public kotlin.coroutines.CoroutineContext a;
    public Object x;
}
