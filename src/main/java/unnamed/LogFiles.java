package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The service's log files in its external files directory: logFile the debug log
 * (mycoopvpn_debug.log, appendDebugLog), open / diagnosticsFile the tunnel diagnostics
 * (vpn_diagnostics.log, the failed stages of the last tunnel attempt). writeText writes text to a
 * stream in a charset (kotlin.io's writeText); write appends one line to a file.
 */
public final class LogFiles {
    private LogFiles() {
    }

    public static File logFile(File directory) {
        return new File(directory, "mycoopvpn_debug.log");
    }

    public static File diagnosticsFile(File directory) {
        return new File(directory, "vpn_diagnostics.log");
    }

    public static File open(File directory) {
        return diagnosticsFile(directory);
    }

    public static void writeText(FileOutputStream stream, String text, Charset charset) throws IOException {
        stream.write(text.getBytes(charset));
    }

    public static void write(File file, String line) throws IOException {
        // Appends, so the lines of one attempt stay together.
        try (FileOutputStream stream = new FileOutputStream(file, true)) {
            writeText(stream, line + "\n", StandardCharsets.UTF_8);
        }
    }
}
