package unnamed

/** An R8-merged suspend lambda that makes a TextClassifier for its holder (kind 2); nothing runs it here. */
class h30(holder: ak1, completion: Any?, kind: Int)
