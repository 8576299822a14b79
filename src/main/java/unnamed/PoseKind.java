package unnamed;

/**
 * Pose of the guardian scene. Declaration order fixes the ordinals 0 to 4, which
 * GuardianStatusScreen maps to the tags guardian_pose_disconnected, _connecting,
 * _connected_ordinary, _connected_whitelist and _attention and to the scene images.
 */
public enum PoseKind {
    Disconnected, Connecting, ConnectedOrdinary, ConnectedWhitelist, Attention
}
