package unnamed;

/**
 * A backend answer outside 2xx. code is the HTTP status; errorCode is the "error" field of the
 * JSON body when there is one. The message reads "HTTP status 401: token_expired" so that callers
 * classifying failures by text (status 401, status 403 ...) see the status.
 */
public final class HttpException extends RuntimeException {
    public final int code;
    public final String errorCode;
    public final String serverMessage;

    public HttpException(int code, String errorCode, String serverMessage) {
        super("HTTP status " + code + (errorCode == null ? "" : ": " + errorCode));
        this.code = code;
        this.errorCode = errorCode;
        this.serverMessage = serverMessage;
    }
}
