package unnamed;

/** androidx.lifecycle's CreationExtras; nothing is asked of it here. */
public abstract class ModelExtras {
}
