/*
 * Receives an integer index together with an object payload, returning nothing.
 */
package unnamed;

public interface IndexedCallback {
    public abstract void dispatch(int i, Object obj);
}
