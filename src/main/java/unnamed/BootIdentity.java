package unnamed;

import android.content.Context;
import android.provider.Settings;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * The identity of the current boot: the kernel's boot id (/proc/sys/kernel/random/boot_id), else
 * the system's boot count; "" when neither can be read. elapsedRealtime anchors are only
 * comparable within one boot, so a lease anchored on another boot is not trusted.
 */
public final class BootIdentity {
    private BootIdentity() {
    }

    public static String currentBootId(Context context) {
        try {
            File file = new File("/proc/sys/kernel/random/boot_id");
            if (file.canRead()) {
                try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                    String line = reader.readLine();
                    if (line != null && !line.trim().isEmpty()) {
                        return line.trim();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        try {
            int count = Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
            if (count >= 0) {
                return "boot-" + count;
            }
        } catch (Throwable ignored) {
        }
        return "";
    }
}
