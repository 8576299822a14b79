package unnamed;

/** rememberSaveable's update effect over its holder, saver, registry, key, value and inputs. */
public final class pr1 {
    public pr1(uu1 holder, ov1 saver, yu1 registry, String key, Object value, Object[] inputs) {
    }
}
