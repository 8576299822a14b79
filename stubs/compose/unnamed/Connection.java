package unnamed;

/** Compose runtime's MovableContentStateReference (a moved piece of content); nothing is asked of it here. */
public class Connection {
}
