package unnamed;

/**
 * A dialog the main screen shows over its content while MainActivity.backgroundWarningState holds
 * one (MainActivityContent: BackgroundWarningDialog with a BackgroundWarningAction for each
 * button). DisclosureRequest, the VPN disclosure asked before the first connect, is the one kind
 * the app raises; a null state shows nothing.
 */
public abstract class BackgroundWarning {
}
