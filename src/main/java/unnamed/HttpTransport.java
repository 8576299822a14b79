package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sends HttpRequests with HttpURLConnection, directly or through the given proxy (the tunnel's
 * SOCKS ports 10818/10819). The same timeout bounds the connect and each read. Redirects are
 * followed; a body is read from the error stream for statuses outside 2xx. This is the executor
 * of TaskCoroutine kind 0, run on the calling thread: callers are on an IO thread already.
 */
public class HttpTransport extends ConnectionSettings {

    public HttpTransport(int timeout, Proxy proxy) {
        super(timeout, proxy);
    }

    public final HttpResponse execute(HttpRequest request) throws IOException {
        URL url = new URL(request.url);
        URLConnection connection = this.proxy == null ? url.openConnection() : url.openConnection(this.proxy);
        // Only http and https URLs give an HttpURLConnection; anything else throws here.
        HttpURLConnection http = (HttpURLConnection) connection;
        try {
            http.setRequestMethod(request.method.toUpperCase(Locale.ROOT));
            http.setConnectTimeout(this.timeout);
            http.setReadTimeout(this.timeout);
            http.setInstanceFollowRedirects(true);
            http.setUseCaches(false);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    http.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.body != null) {
                http.setDoOutput(true);
                byte[] bytes = request.body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = http.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            int status = http.getResponseCode();
            InputStream in = 200 <= status && status < 300 ? http.getInputStream() : http.getErrorStream();
            String body = in == null ? "" : readText(in);
            Map<String, List<String>> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> field : http.getHeaderFields().entrySet()) {
                // The status line comes under a null key and is dropped.
                if (field.getKey() != null) {
                    headers.put(field.getKey(), field.getValue() == null ? Collections.<String>emptyList() : field.getValue());
                }
            }
            return new HttpResponse(status, body, headers);
        } finally {
            http.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
