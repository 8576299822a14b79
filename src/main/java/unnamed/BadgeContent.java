package unnamed;

import kotlin.Unit;
import online.bravarix.mycoopvpn.R;

/** Content of the status ring's badge: a check when connected, a shield on the reserve route. */
public final class BadgeContent implements ud0 {
    public final AccessResult accessResult;
    public final boolean hasAccess;

    public BadgeContent(AccessResult accessResult, boolean hasAccess) {
        this.accessResult = accessResult;
        this.hasAccess = hasAccess;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        ne0 composer = (ne0) obj;
        Icons.icon(UiUtils.painterResource(accessResult instanceof Ok ? R.drawable.ic_shield_24 : R.drawable.ic_check_24, composer, 0),
                Sizing.size(DefaultModifier.INSTANCE, 16.0F), UiUtils.color(4294967295L), composer, 0, 0);
        return Unit.INSTANCE;
    }
}
