package unnamed;

import java.util.concurrent.CancellationException;

/** kotlinx.coroutines' TimeoutCancellationException (the coroutine whose time ran out). */
public class TimedOutException extends CancellationException {
    public Object coroutine;
}
