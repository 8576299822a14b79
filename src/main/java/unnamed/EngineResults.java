package unnamed;

/**
 * Turns the Xray engine's answers (Veltatro.start, stop: "" when it worked, else what went wrong)
 * into start results: ConnectSuccess.INSTANCE, or a StartFailure with code vpn_engine_failed and
 * the engine's text in the message.
 */
public final class EngineResults {
    private EngineResults() {
    }

    public static StartResult from(String answer) {
        if (answer == null || answer.trim().isEmpty()) {
            return ConnectSuccess.INSTANCE;
        }
        return new StartFailure("vpn_engine_failed",
                "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u044c VPN: " + answer.trim());
    }
}
