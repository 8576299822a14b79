/*
 * Abstract base that implements Keyed and declares no members itself.
 */
package unnamed;

public abstract class AbstractKeyed implements Keyed {

}
