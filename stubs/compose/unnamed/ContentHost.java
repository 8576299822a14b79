package unnamed;

import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX's ComponentActivity.setContent (activity-compose): composes the lambda into
 * a FrameLayout that becomes the activity's content view. The activity is provided as the
 * lifecycle owner, its configuration as LocalConfiguration, a clipboard of the activity as
 * LocalClipboardManager; the composition ends when it is destroyed.
 */
public final class ContentHost {
    private ContentHost() {
    }

    public static ne0 setContent(ComposeActivityBase activity, ut content) {
        FrameLayout host = new FrameLayout(activity);
        ne0 composer = new ne0(host);
        activity.setContentView(host);
        activity.composition = composer;
        composer.setContent(new ud0() {
            @Override
            public Object h(Object c, Object changed) {
                ((ne0) c).provide(new Object[] {kx0.a().a(activity), CompositionLocals.localConfiguration.a(activity.getResources().getConfiguration()), ov.e.a(new jr(activity))}, content);
                return kotlin.Unit.INSTANCE;
            }
        });
        return composer;
    }
}
