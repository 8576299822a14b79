package unnamed;

/** A suspend block run by an effect: h(scope, continuation) (a Function2, see ud0). */
public interface SuspendBlock extends ud0 {
}
