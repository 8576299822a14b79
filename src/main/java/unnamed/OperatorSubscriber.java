/*
 * Handler2 that forwards events to a shared SubscriptionState owner, whose state field decides the
 * target's type. The constructor sets the inherited subscriber and takes the inherited enabled
 * flag from owner.enabled, while its own enabled field starts true. setEnabled keeps that local
 * flag and passes its AND with owner.enabled to updateEnabled.
 */
package unnamed;

public final class OperatorSubscriber extends Handler2 {
    public final SubscriptionState owner;
    public boolean enabled;

    public OperatorSubscriber(SubscriptionState owner, SubscriberRef subscriber) {
        super();
        this.subscriber = subscriber;
        this.isEnabled = owner.enabled;
        this.owner = owner;
        enabled = true;
    }

    @Override
    public final void onCancelled() {
        switch (owner.state) {
            default:
                return;
        }
    }

    /**
     * State 0 treats the owner's target as a TaskOwner and runs its task; any other state treats
     * it as a Dispatcher and dispatches the owner. A target of the wrong type throws
     * ClassCastException.
     */
    @Override
    public final void onTriggered() {
        SubscriptionState subscriptionStateObj = owner;
        switch (subscriptionStateObj.state) {
            case 0: {
                TaskOwner taskOwner = (TaskOwner) subscriptionStateObj.target;
                taskOwner.task.execute();
                break;
            }
            default:
                Dispatcher dispatcher = (Dispatcher) subscriptionStateObj.target;
                dispatcher.dispatch(subscriptionStateObj);
                break;
        }
    }

    @Override
    public final void onProgressed(SubscriptionEvent event) {
        EventWrapper eventObj = new EventWrapper(event);
        SubscriptionState subscriptionStateObj = owner;
        switch (subscriptionStateObj.state) {
        }
    }

    @Override
    public final void onStarted(SubscriptionEvent event) {
        EventWrapper eventObj = new EventWrapper(event);
        SubscriptionState subscriptionStateObj = owner;
        switch (subscriptionStateObj.state) {
        }
    }

    /**
     * Both flags must be true: setEnabled(true) while owner.enabled is false still calls
     * updateEnabled(false).
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        SubscriptionState subscriptionStateObj = owner;
        updateEnabled(enabled && subscriptionStateObj.enabled);
    }
}
