/*
 * An abstract executor base that adds nothing, so each subclass must supply execute itself.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class ExecutorBase implements Executor {
    
}
