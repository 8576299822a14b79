package unnamed;

/** Material 3's MotionSchemeKeyTokens (the ones asked here). */
public enum h31 {
    FastSpatial,
    FastEffects,
    SlowEffects
}
