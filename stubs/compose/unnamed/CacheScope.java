package unnamed;

/** Compose's CacheDrawScope: density, the cache params (drawParams) and onDrawWithContent (drawWith). */
public abstract class CacheScope implements DensityInfo {
    public DrawParams drawParams;

    public abstract float getDensity();

    public abstract DrawHandle drawWith(Object block);
}
