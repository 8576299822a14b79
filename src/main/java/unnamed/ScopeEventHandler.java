/*
 * Handles a ScopeEvent against a CoordinateSpace, returning an Object result.
 */
package unnamed;

public interface ScopeEventHandler extends Mapper2 {
    public abstract Object handleEvent(CoordinateSpace layoutCoordinates2, ScopeEvent scopeEvent, Continuation2 continuation2);
}
