package unnamed;

import kotlin.reflect.KClass;

/** Kotlin's KClass as ActionNode.toString reads an operation's class: getName is its simple name. */
public interface SourceMetadata extends KClass {
    String getName();
}
