package unnamed;

/** Compose UI's packed Velocity: x and y read a component, copy is Velocity.copy (with its default mask). Declared only. */
public final class VelocityMath {
    private VelocityMath() {
    }

    public static float x(long velocity) {
        return 0.0F;
    }

    public static float y(long velocity) {
        return 0.0F;
    }

    public static long copy(long velocity, float x, float y, int mask) {
        return 0L;
    }
}
