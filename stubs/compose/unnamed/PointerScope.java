package unnamed;

/** Compose UI's AwaitPointerEventScope in its compiled form: awaitEvent is awaitPointerEvent(pass) with the continuation last. */
public interface PointerScope {
    Object awaitEvent(PointerPass pass, Object continuation);
}
