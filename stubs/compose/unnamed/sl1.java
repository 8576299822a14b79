package unnamed;

/** Compose foundation's PressGestureScopeImpl, the press scope a tap detector hands its onPress. */
public class sl1 {
    public sl1(vk1 density) {
    }
}
