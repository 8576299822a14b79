package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One HTTP answer: the status code, the body text (the error stream's text for statuses of 300
 * and above, "" when there is none) and the header fields by name, in the server's order.
 */
public final class HttpResponse {
    public final int status;
    public final String body;
    public final Map<String, List<String>> headers;

    public HttpResponse(int status, String body, Map<String, List<String>> headers) {
        this.status = status;
        this.body = body;
        this.headers = headers;
    }

    public final boolean isSuccessful() {
        return 200 <= this.status && this.status < 300;
    }

    @Override
    public String toString() {
        return "HttpResponse(status=" + this.status + ", bodyLength=" + (this.body == null ? 0 : this.body.length()) + ")";
    }
}
