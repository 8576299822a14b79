package unnamed;

/** Holds Compose material3's LocalColorScheme under a shortened name: a, whose value is a bs (the baseline light scheme unless provided). */
public final class ds {
    public static final p32 a = new p32(new fd0() {
        @Override
        public Object a() {
            return new bs(Colors.fromArgb(0xFFFEF7FFL), Colors.fromArgb(0xFF1D1B20L), Colors.fromArgb(0xFFB3261EL));
        }
    });

    private ds() {
    }
}
