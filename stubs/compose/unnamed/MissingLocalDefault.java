package unnamed;

/** The default factories of LocalProviders' locals that have no default value (one instance per local). */
public final class MissingLocalDefault {
    public static final MissingLocalDefault firstDynamicDefault = new MissingLocalDefault(0);
    public static final MissingLocalDefault firstStaticDefault = new MissingLocalDefault(1);
    public static final MissingLocalDefault secondStaticDefault = new MissingLocalDefault(2);
    public static final MissingLocalDefault thirdStaticDefault = new MissingLocalDefault(3);
    public static final MissingLocalDefault fourthStaticDefault = new MissingLocalDefault(4);
    public final int kind;

    private MissingLocalDefault(int kind) {
        this.kind = kind;
    }
}
