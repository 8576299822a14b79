package unnamed;

/**
 * kotlinx.coroutines.DispatchedTask under a changed name, as the event loop's queue holds it: a
 * task that runs once.
 */
public abstract class DelayedTask implements Runnable {
}
