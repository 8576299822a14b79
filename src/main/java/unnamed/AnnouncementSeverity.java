package unnamed;

/**
 * How urgent an announcement is; the backend sends the constant's name ("Info", "Warning",
 * "Critical"). An unknown or missing name reads as Info.
 */
public enum AnnouncementSeverity {
    Info,
    Warning,
    Critical;

    public static AnnouncementSeverity fromName(String name) {
        if (name != null) {
            for (AnnouncementSeverity severity : values()) {
                if (severity.name().equals(name)) {
                    return severity;
                }
            }
        }
        return Info;
    }
}
