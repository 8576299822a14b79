package unnamed;

/**
 * Holds Compose material3's LocalTypography under a shortened name: a, whose value is a re2 (the
 * Material 3 baseline TypeScale unless a caller provides another). ThemeKey.typography and
 * TypeScaleLocals.LOCAL_TYPE_SCALE are the same local.
 */
public final class te2 {
    public static final p32 a = new p32(new fd0() {
        @Override
        public Object a() {
            return new TypeScale();
        }
    });

    private te2() {
    }
}
