/*
 * Renders the guardian status card inside an activity through ContentHost, then checks that it
 * redraws when the state cell changes and that a tap reaches the click callback. The card reads
 * its state from status on each composition, so setting the cell and idling the main looper is
 * enough to show the new texts and pose tag. texts gathers each TextView's text, plus the marker
 * image for each ImageView that has a drawable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The status card composed through the Compose stand-in in an activity. */
@RunWith(RobolectricTestRunner.class)
public class GuardianStatusScreenTest {
    /**
     * A one-element array, so the anonymous callback can increment a counter the test then reads.
     */
    private final int[] clicks = new int[1];
    /**
     * Holds the state the card draws, starting at Idle. Setting it later drives the recomposition
     * under test.
     */
    private final MutableStateCell status = new MutableStateCell(Idle.INSTANCE, ValidationError.standard);
    private ComposeActivityBase activity;

    private void showCard() {
        activity = Robolectric.buildActivity(ComposeActivityBase.class).setup().get();
        Callback onClick = new Callback() {
            @Override
            public Object invoke() {
                clicks[0]++;
                return Unit.INSTANCE;
            }
        };
        // Every drawGuardianStatus argument except the state, the callback and composer stays
        // fixed in this test.
        ContentHost.setContent(activity, new ComposableBlock(1, true, new ud0() {
            @Override
            public Object h(Object composer, Object changed) {
                GuardianStatusScreen.drawGuardianStatus((AccessResult) status.getValue(), BypassMode.Xray, ServerMode.Auto, 0, true,
                        false, onClick, DefaultModifier.INSTANCE, false, null, null, null, null, (ne0) composer, 0);
                return Unit.INSTANCE;
            }
        }));
        // Idling lets the first composition finish before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.add("image");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void stateChangeRecomposesTheCardAndTapReachesTheCallback() {
        showCard();
        // The expected title comes from statusTitle instead of a literal, so this check tracks the
        // card's own wording.
        assertTrue(texts().contains(GuardianStatusScreen.statusTitle(Idle.INSTANCE, true)));
        assertTrue(texts().contains("image"));
        assertTrue(texts().contains("\u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c"));

        status.setValue(AccessGranted.INSTANCE);
        // The new state shows only after the looper runs the recomposition that setValue
        // schedules.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts().contains("VPN \u041f\u041e\u0414\u041a\u041b\u042e\u0427\u0401\u041d"));
        assertTrue(activity.getWindow().getDecorView().findViewWithTag("guardian_pose_connected_ordinary") != null);

        // performClick calls the listener directly, and the count of 1 shows the tap reached
        // onClick exactly once.
        activity.getWindow().getDecorView().findViewWithTag("guardian_action_surface").performClick();
        assertEquals(1, clicks[0]);
    }
}
