package unnamed;

/**
 * A failed backend call. code is "<area>_http_<status>" for an HTTP error status (for example
 * "announcement_http_401"), "<area>_network" when no answer came, "<area>_invalid_response" for an
 * answer that could not be read. message is the server's or the exception's text, if any.
 */
public final class ApiFailure implements ApiResult {
    public final String code;
    public final String message;

    public ApiFailure(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiFailure)) {
            return false;
        }
        ApiFailure failure = (ApiFailure) other;
        return this.code.equals(failure.code) && java.util.Objects.equals(this.message, failure.message);
    }

    @Override
    public final int hashCode() {
        return this.code.hashCode() * 31 + (this.message == null ? 0 : this.message.hashCode());
    }

    @Override
    public final String toString() {
        return "ApiFailure(code=" + this.code + ", message=" + this.message + ")";
    }
}
