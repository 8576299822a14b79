package unnamed;

/** runTask's owner and the target a back callback (OperatorSubscriber) runs in state 0. */
public class TaskOwner {
}
