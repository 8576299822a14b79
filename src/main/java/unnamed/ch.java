package unnamed;

public interface ch {
    void a(int index, Object node);

    void b(Object node);

    void c();

    void d(int index, Object node);

    /**
     * Empty by default, so implementers need not override it.
     */
    default void e() {
    }

    void f(int from, int to, int count);

    Object g();

    void h(int index, int count);

    // Runs the block with the current node and the given value.
    default void i(ud0 block, Object value) {
        block.h(g(), value);
    }

    void j();
}
