package unnamed;

import java.util.Map;

/**
 * One HTTP request as the transport sends it: absolute url, method, request headers (name to
 * value) and an optional body sent as UTF-8 (null sends no body).
 */
public class HttpRequest {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final String body;

    public HttpRequest(String url, String method, Map<String, String> headers, String body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public String toString() {
        // Headers may carry a bearer token, so only the method and url are shown.
        return "HttpRequest(" + this.method + " " + this.url + ")";
    }
}
