package unnamed;

/** Compose runtime's MovableContentState (what moved content carries); nothing is asked of it here. */
public class ConnectionState {
}
