package unnamed;

/** What a HolderBase is built from; named only by NodeHolder, nothing asked of it. */
public class HolderConfig {
}
