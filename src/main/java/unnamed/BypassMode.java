/*
 * Names the two bypass modes, Xray and OlcrtcWhitelist.
 */
package unnamed;

public enum BypassMode {
    Xray, OlcrtcWhitelist
}
