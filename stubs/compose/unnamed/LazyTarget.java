package unnamed;

import kotlin.jvm.functions.Function0;

/** The initializer of SavedState's SavedStateHandlesProvider's lazy view model, the Function0 lazy() takes. */
public interface LazyTarget extends Function0<Object> {
}
