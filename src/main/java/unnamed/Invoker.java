/*
 * A callback that runs against a StateHolder within an InvokeScope and returns a value.
 */
package unnamed;

public interface Invoker {
    Object invoke(StateHolder holder, InvokeScope scope);
}
