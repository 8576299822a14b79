/*
 * Holds six shared composition locals, two dynamic and four static, created once in the static
 * initializer. Each gets its own default object from MissingLocalDefault or DefaultFactories.
 * throwLocalNotPresent raises an IllegalStateException whose message names the missing local.
 */
package unnamed;

public abstract class LocalProviders {

    public static final DynamicLocal firstDynamicLocal;

    public static final StaticLocal firstStaticLocal;

    public static final DynamicLocal secondDynamicLocal;

    public static final StaticLocal secondStaticLocal;

    public static final StaticLocal thirdStaticLocal;

    public static final StaticLocal fourthStaticLocal;

    /**
     * Not assigned in this class, so it starts as null.
     */
    public static Object defaultProvider;

    static {
        MissingLocalDefault firstDynamicDefault = MissingLocalDefault.firstDynamicDefault;
        firstDynamicLocal = new DynamicLocal(firstDynamicDefault);
        MissingLocalDefault firstStaticDefault = MissingLocalDefault.firstStaticDefault;
        firstStaticLocal = new StaticLocal(firstStaticDefault);
        DefaultFactories secondDynamicDefault = DefaultFactories.secondDynamicDefault;
        secondDynamicLocal = new DynamicLocal(secondDynamicDefault);
        MissingLocalDefault secondStaticDefault = MissingLocalDefault.secondStaticDefault;
        secondStaticLocal = new StaticLocal(secondStaticDefault);
        MissingLocalDefault thirdStaticDefault = MissingLocalDefault.thirdStaticDefault;
        thirdStaticLocal = new StaticLocal(thirdStaticDefault);
        MissingLocalDefault fourthStaticDefault = MissingLocalDefault.fourthStaticDefault;
        fourthStaticLocal = new StaticLocal(fourthStaticDefault);
    }

    /**
     * For example, the name "Foo" gives the message "CompositionLocal Foo not present". The method
     * never returns normally.
     */
    public static final void throwLocalNotPresent(String name) {
        throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
    }
}
