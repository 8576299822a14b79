/*
 * A shared he1 singleton built with (3, 0, 2). Its a method passes node.c(0), c(1) and c(2) to
 * offset.f and ignores its other arguments.
 */
package unnamed;

public final class TernaryOperator extends he1 {
    public static final TernaryOperator INSTANCE = new TernaryOperator(3, 0, 2);

    @Override
    public final void a(ie0 node, ch offset, m12 renderList, nr1 context, ie1 viewNode) {
        offset.f(node.c(0), node.c(1), node.c(2));
    }

    public TernaryOperator(int first, int second, int third) {
        super(first, second, third);
    }
}
