package unnamed;

/**
 * An event a screen hands to its callback (TaskCoroutine kind 6); ValueEvent is the one that
 * carries a value.
 */
public abstract class UiEvent {
}
