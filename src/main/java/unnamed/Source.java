package unnamed;

/**
 * Where the subscription button leads: None (no subscription page), ViewDetails (the account page
 * of the website), ManageInStore (the store's subscription management).
 */
public enum Source {
    None, ViewDetails, ManageInStore
}
