package veltatro;

/**
 * Passed to Veltatro.registerSocketProtector; protectFd receives the descriptor as a long.
 */
public interface SocketProtector {
   boolean protectFd(long fd);
}
