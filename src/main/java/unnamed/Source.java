package unnamed;

/**
 * Where the subscription button leads: None (no subscription page), ViewDetails (the account page
 * of the website), ManageInStore (the store's subscription management), ManageWeb (managing a paid
 * subscription on the website), PurchaseWeb (buying one on the website); ComposeMiscUtils.p picks
 * among None and the web ones by distribution and tier.
 */
public enum Source {
    None, ViewDetails, ManageInStore, ManageWeb, PurchaseWeb
}
