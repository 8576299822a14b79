package mobile;

/**
 * Stand-in for the olcRTC engine binding's mobile.LogWriter (gomobile interface, see Mobile):
 * receives the engine's log lines, one line a call.
 */
public interface LogWriter {
    void writeLog(String line);
}
