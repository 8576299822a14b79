/*
 * Builds JsonDecoder instances from an int key and a TypeKey and gives factories value semantics:
 * two factories with equal key and provider compare equal and hash alike. createInstance ignores
 * its FunctionPair argument, so every decoder from one factory gets the same pair of values. The
 * static helper only forwards its three arguments to Specs.tween.
 */
package unnamed;

public final class KeyedFactory implements DecoderFactory {
    public final int key;
    public final TypeKey provider;

    @Override
    public final DecoderBase createInstance(FunctionPair pair) {
        return new JsonDecoder(key, provider);
    }

    public KeyedFactory(int key, TypeKey provider) {
        this.key = key;
        this.provider = provider;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof KeyedFactory) {
            KeyedFactory other = (KeyedFactory) o;
            if (other.key == key && CommonUtils.equal(other.provider, provider)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is (key*31 + provider.hashCode())*31. For example, key 2 with a provider hashing to
        // 5 gives (62+5)*31 = 2077.
        int hash = key * 31;
        return (provider.hashCode() + hash) * 31;
    }

    /**
     * Compose's tween(durationMillis, easing) merged into this holder by R8, in its compiled default
     * form (defaults 2: delayMillis left out).
     */
    public static TweenSpec create(int durationMillis, Object easing, int defaults) {
        return Specs.tween(durationMillis, easing, defaults);
    }
}
