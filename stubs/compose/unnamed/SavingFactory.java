package unnamed;

/** androidx.lifecycle's SavedStateViewModelFactory: lifecycle and registry. */
public abstract class SavingFactory implements ModelFactory {
    public Object lifecycle;
    public Object registry;
}
