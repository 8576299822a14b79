/*
 * Draws the white-list settings row, picking its status text and short label from enabled and
 * passing onToggle as the row's tap action.
 */
package unnamed;

import kotlin.Unit;

/**
 * The switch item that opens the settings list (SettingsSectionContent; kind 1, the only one used):
 * the white-list transport mode, on or off, tapping it switching the mode (onToggle).
 */
public final class SwitchCard implements vd0 {
    public final boolean enabled;
    public final Callback onToggle;
    public final int kind;

    public SwitchCard(boolean enabled, Callback onToggle, int kind) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.kind = kind;
    }

    @Override
    public final Object f(Object scope, Object composerRaw, Object changedRaw) {
        ne0 composer = (ne0) composerRaw;
        int changed = ((Number) changedRaw).intValue();
        // For changed 16 the second argument is false, while 0 or 17 give true. When O returns
        // false, R is called and the row is not drawn.
        if (!composer.O(changed & 1, (changed & 17) != 16)) {
            composer.R();
            return Unit.INSTANCE;
        }
        // The status text and the short label both follow enabled. The test tag names the row so
        // it can be found.
        VpnUi.settingsRow("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438",
                enabled ? "\u0412\u043a\u043b\u044e\u0447\u0435\u043d\u044b: VPN \u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442 \u043f\u0440\u0438 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0438\u044f\u0445 \u0441\u0435\u0442\u0438"
                        : "\u0412\u044b\u043a\u043b\u044e\u0447\u0435\u043d\u044b: \u043e\u0431\u044b\u0447\u043d\u044b\u0439 VPN",
                onToggle, enabled ? "\u0412\u043a\u043b" : "\u0412\u044b\u043a\u043b", 0L, "settings_whitelist_switch", false, composer, 0, 0x50);
        return Unit.INSTANCE;
    }
}
