package unnamed;

import kotlin.Lazy;

/**
 * kotlin.Lazy under a changed name.
 */
public interface LazyHolder extends Lazy {
}
