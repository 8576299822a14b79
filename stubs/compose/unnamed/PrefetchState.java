package unnamed;

/** Compose's LazyLayoutPrefetchState under a changed name; the stand-in's lazy lists do no prefetch, so no member is called. */
public final class PrefetchState {
}
