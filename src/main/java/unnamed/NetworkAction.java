package unnamed;

/**
 * What the VPN service does about the Xray engine when a newer network snapshot names a default
 * network (LambdaDispatcher kind 21, which switches on the ordinal): Keep the engine as it is,
 * RememberBaseline (the first default network seen becomes the baseline), RestartEngine (the
 * default network moved: hand the engine over to it).
 */
public enum NetworkAction {
    Keep,
    RememberBaseline,
    RestartEngine
}
