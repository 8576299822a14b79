package unnamed;

import online.bravarix.mycoopvpn.MainActivity;

/**
 * The initializers of MainActivity's lazy fields, one kind each: 7 the screen's own preferences
 * (mycoopvpn_ui: disclosure accepted, payment refresh marker, dialogs already explained), 8 the
 * settings store, 9 the session store (the AccessRepository every screen action shares), 10 the
 * subscription reminder scheduler, 11 the announcement cache, 12 the notification helper.
 */
public final class MainActivityLazy implements fd0 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityLazy(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 7:
                return mainActivity.getSharedPreferences("mycoopvpn_ui", 0);
            case 8:
                return new PreferenceStore(mainActivity);
            case 9:
                return new AccessRepository(mainActivity);
            case 10:
                return new ReminderScheduler(mainActivity);
            case 11:
                return new AnnouncementNotifier(mainActivity);
            case 12:
                return new VpnController(mainActivity);
            default:
                throw new IllegalStateException("Unknown lazy kind " + this.kind);
        }
    }
}
