package unnamed;

/** Compose material3's LocalTypography under another holder: LOCAL_TYPE_SCALE is te2.a, whose default value is a TypeScale. */
public final class TypeScaleLocals {
    public static final p32 LOCAL_TYPE_SCALE = te2.a;

    private TypeScaleLocals() {
    }
}
