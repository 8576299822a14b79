package unnamed;

/** The holder of the mobile style default that kind 25 touches before reading MobileStyle. */
public final class MobileDefaults {
    public static MobileDefaults INSTANCE;
}
