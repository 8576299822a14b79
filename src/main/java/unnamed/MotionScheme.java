/*
 * Six motion kinds: default, fast and slow, each spatial or effects.
 */
package unnamed;

public enum MotionScheme {
    DefaultSpatial,
    FastSpatial,
    SlowSpatial,
    DefaultEffects,
    FastEffects,
    SlowEffects
}
