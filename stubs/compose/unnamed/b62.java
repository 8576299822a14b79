package unnamed;

/** Compose UI's AwaitPointerEventScope under its shortened name; nothing is asked of it here. */
public interface b62 {
}
