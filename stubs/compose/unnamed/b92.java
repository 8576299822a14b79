package unnamed;

/** The switch map javac made for Material 3's InputPhase in the text field's label color. */
public final class b92 {
    public static int[] $SwitchMap$unnamed$da2;
}
