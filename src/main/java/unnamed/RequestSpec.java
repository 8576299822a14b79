package unnamed;

import java.util.Map;

/**
 * A GET request without a body. defaults is the default-argument mask of the original call
 * (8: the body is left at its default, null); it does not change the request.
 */
public final class RequestSpec extends HttpRequest {
    public final int defaults;

    public RequestSpec(int defaults, String url, Map<String, String> headers) {
        super(url, "GET", headers, null);
        this.defaults = defaults;
    }
}
