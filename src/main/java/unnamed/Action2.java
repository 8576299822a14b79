package unnamed;

/**
 * kotlin.jvm.functions.Function2 under a second name: implementers override invoke, and h (see
 * ud0) calls it.
 */
public interface Action2 extends ud0 {
}
