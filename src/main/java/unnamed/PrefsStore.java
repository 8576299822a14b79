package unnamed;

import android.content.Context;

/**
 * NoticePrefs under the name MainActivity and MainActivityActionHandler use: the same per-device
 * announcement id sets. It adds nothing, so a PrefsStore goes wherever a NoticePrefs is expected
 * (MainActivityActionHandler hands one to SuspendTaskStep, which reads it as NoticePrefs).
 */
public final class PrefsStore extends NoticePrefs {
    public PrefsStore(Context context, String deviceId) {
        super(context, deviceId);
    }
}
