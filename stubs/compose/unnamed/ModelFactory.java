package unnamed;

/** androidx.lifecycle's ViewModelProvider.Factory: create(KClass, extras), create(Class, extras), create(Class). */
public interface ModelFactory {
    Model createForType(TypeRef modelClass, ModelExtras extras);

    Model createWithExtras(Class<?> modelClass, ModelExtras extras);

    Model createDefault(Class<?> modelClass);
}
