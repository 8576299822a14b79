package unnamed;

/** Compose's ScrollAxisRange as a semantics walk reads it: maxValue; declared only. */
public class ProgressHolder {
    public fd0 maxValue;
}
