/*
 * Subclass of HolderBase that only forwards an optional HolderConfig.
 */
package unnamed;

public class NodeHolder extends HolderBase {
    public NodeHolder(HolderConfig holderConfig) {
        super(holderConfig);
    }

    public NodeHolder() {
    }
}
