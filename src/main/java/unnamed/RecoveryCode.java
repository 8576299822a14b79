package unnamed;

/**
 * The backup code card's state (ScreenContent kind 2, "\u0417\u0430\u043f\u0430\u0441\u043d\u043e\u0439 \u0441\u043f\u043e\u0441\u043e\u0431"): the code just issued, shown once
 * (null when none is shown), and whether a backup code was ever created for the account (the card's
 * hint and button wording follow it).
 */
public final class RecoveryCode {
    public final String code;
    public final boolean created;

    public RecoveryCode(String code, boolean created) {
        this.code = code;
        this.created = created;
    }
}
