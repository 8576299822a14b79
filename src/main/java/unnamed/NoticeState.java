package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What the user did with an announcement, as marked on the backend
 * (POST /mobile/announcements/{id}/marks {"mark": key}) and kept in the pending-mark outbox
 * ("id\tkey\ttoken" lines, which hold only Dismissed and Opened).
 */
public enum NoticeState {
    Seen("seen"),
    Dismissed("dismissed"),
    Opened("opened");

    public static final List<NoticeState> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));

    public final String key;

    NoticeState(String key) {
        this.key = key;
    }
}
