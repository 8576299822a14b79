package unnamed;

/** The receiver of a layout animation's property writes (set per key; target: the animated layout). */
public abstract class AnimatedProperties {
    public abstract SizeTarget target();

    public abstract void set(Object key, int value);

    public abstract void set(Object key, float value);
}
