package unnamed;

/** androidx.activity's BackEventCompat; nothing is asked of it here. */
public class GestureEvent {
}
