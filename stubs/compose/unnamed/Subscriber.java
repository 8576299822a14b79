package unnamed;

/** What a controller binding is made for; nothing is asked of it here. */
public interface Subscriber {
}
