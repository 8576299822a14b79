package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import online.bravarix.mycoopvpn.MainActivity;
import stubs.backend.StandInBackend;

/** The settings tab as the screen shows it: the settings list's items in their order, and a row opening its page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSectionContentTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        AccessRepository repository = new AccessRepository(RuntimeEnvironment.getApplication());
        // The result is not kept; the call only has to complete before an activity is built.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void settingsTabListsItsRowsInOrderAndOpensThePageOfARow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during setup run before the tab view is looked up by its tag.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        // The click's effects are only visible after the next looper drain, which is why an idle
        // follows every click in this class.
        screen.findViewWithTag("tab_settings").performClick();
        ShadowLooper.idleMainLooper();

        List<String> shown = texts(screen);
        // switch, access, notifications, website, connection check, privacy, update row, support, sign out
        String[] order = {"\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438", "\u0417\u0430\u0449\u0438\u0442\u0438\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f",
                "\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f", "\u0421\u0430\u0439\u0442 EXAMPLE",
                "\u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u044f",
                "\u041a\u043e\u043d\u0444\u0438\u0434\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u0438 \u0434\u0430\u043d\u043d\u044b\u0435",
                "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f", "\u041d\u0443\u0436\u043d\u0430 \u043f\u043e\u043c\u043e\u0449\u044c?", "\u0412\u044b\u0439\u0442\u0438"};
        // An ordered-subsequence check: each title is searched only after the previous match, so
        // other texts may sit between titles, but two titles out of order fail. For example, a
        // first match at index 2 gives at = 2 and last = -1 + 3 = 2; a second match at absolute
        // index 5 is at = 2 in the sublist from 3, so last = 2 + 3 = 5.
        int last = -1;
        for (String title : order) {
            int at = shown.subList(last + 1, shown.size()).indexOf(title);
            // The message names the title, the index it had to come after and the whole list, so a
            // failure shows where the order broke.
            assertTrue(title + " after position " + last + " in " + shown, at >= 0);
            last += at + 1;
        }
        // The update row follows the update state: idle offers a check, with the version.
        assertTrue(shown.toString(), shown.contains("\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c"));
        assertNotNull(screen.findViewWithTag("check_app_updates"));
        assertNotNull(screen.findViewWithTag("open_bravarix_website"));

        // The notifications row opens the announcements page; back returns to the list.
        screen.findViewWithTag("open_announcement_center").performClick();
        ShadowLooper.idleMainLooper();
        // The update row's tag is absent while the page shows, which proves the list was replaced
        // rather than overlaid.
        assertNull(screen.findViewWithTag("check_app_updates"));
        assertNotNull(screen.findViewWithTag("settings_page_back"));
        screen.findViewWithTag("settings_page_back").performClick();
        ShadowLooper.idleMainLooper();
        // After going back, the list is rebuilt and the update row is findable again.
        assertNotNull(screen.findViewWithTag("check_app_updates"));
        assertEquals(null, screen.findViewWithTag("settings_page_back"));
    }

    @Test
    public void updateRowFollowsADownloadAndATapDoesNotRestartIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        screen.findViewWithTag("tab_settings").performClick();
        // The fraction is chosen so that rounding would give 43; the asserted 42 shows the value
        // is cut.
        DownloadingState downloading = new DownloadingState(42.7);
        // Set directly on the activity's state holder instead of coming from a real download; the
        // idle below lets the screen pick up the change.
        activity.updateState.setValue(downloading);
        ShadowLooper.idleMainLooper();

        List<String> shown = texts(screen);
        // The progress is cut to whole percent; the row's action names the download.
        assertTrue(shown.toString(), shown.contains("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u00b7 42%"));
        assertTrue(shown.toString(), shown.contains("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430"));
        // Tapping the update row mid-download is the case under test.
        screen.findViewWithTag("check_app_updates").performClick();
        ShadowLooper.idleMainLooper();
        // The state must still equal the one set above, meaning the tap did not replace it.
        assertEquals(downloading, activity.updateState.getValue());
    }

    /**
     * Walks depth-first, parent before children, so the list order follows the view tree; an
     * invisible view drops its whole subtree. The view passed in must not be null.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
