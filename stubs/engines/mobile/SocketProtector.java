package mobile;

/**
 * Stand-in for the olcRTC engine binding's mobile.SocketProtector (gomobile interface, see
 * Mobile): the engine hands each socket it opens to protect, so that the socket goes out over
 * the physical network rather than into the VPN. The descriptor arrives as a long.
 */
public interface SocketProtector {
    boolean protect(long fd);
}
