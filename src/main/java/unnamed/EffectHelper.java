package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The settings list's fixed items (ComposableSingletons of SettingsSectionContent, items without
 * captured values): DIVIDER_START, DIVIDER_MIDDLE and DIVIDER_END are the thin rules that open,
 * split and close the list's groups of rows. Their compiled bodies are not in the tree: each is a
 * 1dp line in the theme's outline colour with a little room around it.
 */
public final class EffectHelper {
    public static final ComposableLambda DIVIDER_START = new ComposableLambda(-1120466100, false, new Divider(4.0F));
    public static final ComposableLambda DIVIDER_MIDDLE = new ComposableLambda(-1120466099, false, new Divider(10.0F));
    public static final ComposableLambda DIVIDER_END = new ComposableLambda(-1120466098, false, new Divider(10.0F));

    private EffectHelper() {
    }

    /** One rule: room above and below, the line between. */
    static final class Divider implements Function3 {
        final float room;

        Divider(float room) {
            this.room = room;
        }

        @Override
        public Object invoke(Object scope, Object composerRaw, Object changedRaw) {
            ne0 composer = (ne0) composerRaw;
            int changed = ((Number) changedRaw).intValue();
            if (!composer.O(changed & 1, (changed & 17) != 16)) {
                composer.R();
                return Unit.INSTANCE;
            }
            r21 modifier = r21.a;
            ot1.b(composer, g12.c(modifier, room));
            ot1.b(composer, Backgrounds.background(g12.c(g12.b(modifier, 1.0F), 1.0F), AlphaColor.withAlpha(0.2F, VpnScreensKt.ColorGray), null));
            ot1.b(composer, g12.c(modifier, room));
            return Unit.INSTANCE;
        }
    }

    /** Compose's DisposableEffect(key, effect) (a plain shell, SetFactoryLibraryParts). */
    public static void runEffect(Object key, qd0 effect, ne0 composer) {
    }
}
