package unnamed;

/** Compose's RecomposeScope as updateScope sets its block (the stand-in's scope, sp1, is one); declared only. */
public class ScopeUpdate {
    public Object block;
}
