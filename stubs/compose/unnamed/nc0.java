package unnamed;

/**
 * Compose's FontWeight under a shortened name: a weight from 1 to 1000. g is Normal (W400), i
 * SemiBold (W600), j Bold (W700); the letters follow the companion's fields in weight order
 * (ContentLambda falls back to g where a span names no weight, as Compose falls back to Normal).
 * TextWeight and TextWeights are the same type under other names.
 */
public class nc0 {
    public static final nc0 g = new nc0(400);
    public static final nc0 i = new nc0(600);
    public static final nc0 j = new nc0(700);

    public final int weight;

    public nc0(int weight) {
        if (weight < 1 || weight > 1000) {
            throw new IllegalArgumentException("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof nc0 && ((nc0) other).weight == weight;
    }

    @Override
    public int hashCode() {
        return weight;
    }

    @Override
    public String toString() {
        return "FontWeight(weight=" + weight + ")";
    }
}
