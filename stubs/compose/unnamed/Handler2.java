package unnamed;

/** androidx.activity's OnBackPressedCallback: onTriggered is handleOnBackPressed, updateEnabled the isEnabled setter (declared only). */
public abstract class Handler2 {
    public SubscriberRef subscriber;
    public boolean isEnabled;

    public Handler2() {
    }

    public abstract void onTriggered();

    public void onStarted(SubscriptionEvent event) {
    }

    public void onProgressed(SubscriptionEvent event) {
    }

    public void onCancelled() {
    }

    public final void updateEnabled(boolean enabled) {
    }
}
