/*
 * Coroutine body whose invoke builds a fresh copy through create and runs that copy's
 * invokeSuspend once with Unit. No branch suspends, so each body's value comes back directly. Kind
 * 0 performs a blocking HTTP exchange and yields an HttpResponse. Kind 4 launches a job into a
 * single-slot runner and yields whether it took the slot, kind 5 downloads, checks and stages an
 * update file, and kind 6 passes a UI event's value to a callback. Any other kind measures connect
 * latency to a server, and every failure leaves through sneakyThrow, so checked I/O and digest
 * exceptions reach the caller undeclared.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import online.bravarix.mycoopvpn.MainActivity;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

/**
 * One coroutine body serving eight unrelated tasks chosen by kind (kind 7, which R8 merged in from
 * AndroidX lifecycle, is in TaskCoroutineLibraryParts). The types held in arg and captured depend
 * on kind and must match the casts in create and invokeSuspend. Kinds 1 to 3 are the connection
 * screen's effects (VpnConnectionUtilsKt): 1 hands the loaded subscription to
 * syncSubscriptionNotifications, 2 keeps the live session status in the loaded state, 3 puts the
 * page progress back to idle when there is no subscription page.
 */
public final class TaskCoroutine extends SuspendLambda implements ud0 {
    /**
     * Fixed per instance, and the same value selects the branches in invoke, create and
     * invokeSuspend. create carries it to the copy, except that default kinds come back as 8.
     */
    public final int kind;
    /**
     * Per-kind input. For kinds 0–3, 5 and 6 it holds the settings, callback, status, source or
     * installer, and create copies it. For kinds 4 and 8 it holds the CoroutineScope passed to
     * create.
     */
    public Object arg;
    public final Object captured;

    /**
     * Used by kinds 4 and 8. create fills arg afterwards with the scope value, which those bodies
     * launch in or ignore.
     */
    public TaskCoroutine(Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Used by create for the kinds whose arg is copied from the prototype rather than taken from
     * create's value.
     */
    public TaskCoroutine(Object arg, Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.arg = arg;
        this.captured = captured;
    }

    /**
     * Kinds 1–3 and 6 discard the body's value and return Unit. The others return what
     * invokeSuspend produced, for example the HttpResponse of kind 0 or the Boolean of kind 4.
     */
    @Override
    public final Object invoke(Object scopeArg, Object completion) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 0:
                return ((TaskCoroutine) create(continuation, scope)).invokeSuspend(unit);
            case 1:
                {
                    ((TaskCoroutine) create(continuation, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    ((TaskCoroutine) create(continuation, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    ((TaskCoroutine) create(continuation, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 4:
                return ((TaskCoroutine) create(continuation, scope)).invokeSuspend(unit);
            case 5:
                return ((TaskCoroutine) create(continuation, scope)).invokeSuspend(unit);
            case 6:
                {
                    ((TaskCoroutine) create(continuation, scope)).invokeSuspend(unit);
                    return unit;
                }
            default:
                return ((TaskCoroutine) create(continuation, scope)).invokeSuspend(unit);
        }
    }

    /**
     * Each call makes a new instance, so a run never changes the prototype's arg. value is used
     * only by kind 4 and the default kinds.
     */
    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                return new TaskCoroutine((ConnectionSettings) this.arg, (HttpRequest) captured, continuation, 0);
            case 1:
                return new TaskCoroutine((Function1) this.arg, (c51) captured, continuation, 1);
            case 2:
                return new TaskCoroutine((Status) this.arg, (c51) captured, continuation, 2);
            case 3:
                return new TaskCoroutine((Source) this.arg, (c51) captured, continuation, 3);
            case 4:
                {
                    TaskCoroutine task = new TaskCoroutine((SingleRunner) captured, continuation, 4);
                    task.arg = value;
                    return task;
                }
            case 5:
                return new TaskCoroutine((UpdateManager) this.arg, (UpdateInfo) captured, continuation, 5);
            case 6:
                return new TaskCoroutine((Function1) this.arg, (UiEvent) captured, continuation, 6);
            default:
                {
                    // Whatever kind reaches this branch, the copy is built as kind 8.
                    TaskCoroutine task = new TaskCoroutine((ServerItem) captured, continuation, 8);
                    task.arg = value;
                    return task;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            Object captured = this.captured;
            switch (kind) {
                case 0:
                    {
                        HttpRequest request = (HttpRequest) captured;
                        // Kind 0: settings.proxy selects the route. Without a proxy,
                        // openConnection uses the default route.
                        String url = request.url;
                        Results.throwOnFailure(result);
                        ConnectionSettings settings = (ConnectionSettings) this.arg;
                        int timeout = settings.timeout;
                        Proxy proxy = (Proxy) settings.proxy;
                        URLConnection connection;
                        if (proxy == null) {
                            connection = new URL(url).openConnection();
                        } else {
                            connection = new URL(url).openConnection(proxy);
                        }
                        HttpURLConnection httpConnection = (HttpURLConnection) connection;
                        // Uppercasing with Locale.ROOT keeps the method name independent of the
                        // device locale; for example, "get" always becomes "GET".
                        String method = request.method.toUpperCase(Locale.ROOT);
                        httpConnection.setRequestMethod(method);
                        // One timeout value, in milliseconds, serves both the connect and each
                        // read. Redirects are followed automatically.
                        httpConnection.setConnectTimeout(timeout);
                        httpConnection.setReadTimeout(timeout);
                        httpConnection.setInstanceFollowRedirects(true);
                        // Each request header is set with setRequestProperty, which replaces any
                        // earlier value for the same name.
                        for (Map.Entry entry : (Set<Map.Entry>) (Set) request.headers.entrySet()) {
                            httpConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                        // From here on, any failure disconnects before rethrowing. The success
                        // path disconnects just before building the response.
                        try {
                        String body = request.body;
                        if (body != null) {
                            // setDoOutput must precede getOutputStream. The body is encoded with
                            // TextCharsets.DEFAULT and the stream is closed afterwards; if writing
                            // fails, the stream goes through Closeables.closeFinally with the
                            // error.
                            httpConnection.setDoOutput(true);
                            OutputStream outputStream = httpConnection.getOutputStream();
                            try {
                                byte[] bytes = body.getBytes(TextCharsets.DEFAULT);
                                outputStream.write(bytes);
                            } catch (Throwable e) {
                                Closeables.closeFinally(outputStream, e);
                                throw e;
                            }
                            outputStream.close();
                        }
                        // Reading the response code sends the request and waits for the status
                        // line.
                        int responseCode = httpConnection.getResponseCode();
                        String responseBody;
                        readBody: {
                            InputStream inputStream;
                            // Only 2xx responses read getInputStream, because HttpURLConnection
                            // throws from it for error codes. Any other code reads the error
                            // stream, and a missing error stream gives an empty body.
                            if (200 <= responseCode && responseCode < 300) {
                                inputStream = httpConnection.getInputStream();
                            } else {
                                // Error responses may come without a body
                                inputStream = httpConnection.getErrorStream();
                                if (inputStream == null) {
                                    responseBody = "";
                                    break readBody;
                                }
                            }
                            InputStreamReader streamReader = new InputStreamReader(Objects.requireNonNull(inputStream), TextCharsets.DEFAULT);
                            BufferedReader reader = new BufferedReader(streamReader, 8192);
                            try {
                                // The whole body is read into one string through a reader with an
                                // 8192-char buffer, and then the reader is closed.
                                responseBody = TextReading.readText(reader);
                            } catch (Throwable e) {
                                Closeables.closeFinally(reader, e);
                                throw e;
                            }
                            reader.close();
                        }
                        // getHeaderFields lists the status line under a null key. Dropping null
                        // keys leaves only named headers, and any null value list becomes an empty
                        // list, so every entry in the response map has a non-null name and list.
                        Map<String, List<String>> headerFields = httpConnection.getHeaderFields();
                        LinkedHashMap namedHeaders = new LinkedHashMap<>();
                        for (Map.Entry entry : headerFields.entrySet()) {
                            if ((String) entry.getKey() != null) {
                                namedHeaders.put(entry.getKey(), entry.getValue());
                            }
                        }
                        LinkedHashMap keyedHeaders = new LinkedHashMap<>(Maps.mapCapacity(namedHeaders.size()));
                        for (Map.Entry entry : (Set<Map.Entry>) namedHeaders.entrySet()) {
                            String key = (String) entry.getKey();
                            if (key == null) {
                                key = "";
                            }
                            keyedHeaders.put(key, entry.getValue());
                        }
                        Map responseHeaders = new LinkedHashMap<>(Maps.mapCapacity(keyedHeaders.size()));
                        for (Map.Entry entry : (Set<Map.Entry>) keyedHeaders.entrySet()) {
                            Object key = entry.getKey();
                            List value = (List) entry.getValue();
                            if (value == null) {
                                value = Lists.EMPTY;
                            }
                            responseHeaders.put(key, value);
                        }
                        httpConnection.disconnect();
                        return new HttpResponse(responseCode, responseBody, responseHeaders);
                        } catch (Throwable e) {
                            httpConnection.disconnect();
                            throw e;
                        }
                    }
                case 1:
                    {
                        Results.throwOnFailure(result);
                        f32 state = (c51) captured;
                        Result2 value = (Result2) state.getValue();
                        // The callback runs only while the screen is loaded with a subscription
                        // (the screen's subscription is null until one is known); any other state
                        // is ignored.
                        if (value instanceof LoadedState && ((LoadedState) value).data.subscription != null) {
                            ((Function1) this.arg).invoke(((LoadedState) value).data.subscription);
                        }
                        return unit;
                    }
                case 2:
                    {
                        Results.throwOnFailure(result);
                        c51 state = (c51) captured;
                        Result2 value = (Result2) state.getValue();
                        // Kind 2 writes only when the screen is loaded and its viewMode differs
                        // from the new status. An unchanged status leaves the state object as it
                        // is and creates no new LoadedState.
                        if (value instanceof LoadedState) {
                            StateData data = ((LoadedState) value).data;
                            if (!Checks.areEqual(data.viewMode, (Status) this.arg)) {
                                StateData updated = StateData.copy(data, null, null, null, null, null, (Status) this.arg, null, null, 16127);
                                state.setValue(new LoadedState(updated));
                            }
                        }
                        return unit;
                    }
                case 3:
                    Results.throwOnFailure(result);
                    // Any source other than Source.None leaves the page progress untouched.
                    if ((Source) this.arg == Source.None) {
                        c51 state = (c51) captured;
                        state.setValue(ProgressIdle.INSTANCE);
                    }
                    return unit;
                case 4:
                    {
                        Results.throwOnFailure(result);
                        CoroutineScope scope = (CoroutineScope) this.arg;
                        SingleRunner runner = (SingleRunner) captured;
                        // Kind 4: the previous job is taken out of the slot before the new one
                        // launches. It is handed, together with the runner, to the new job's
                        // LaunchBlock.
                        Job previous = (Job) runner.current.getAndSet(null);
                        AtomicReference current = runner.current;
                        Job job = Utils.launch(scope, null, null, new LaunchBlock(previous, runner, null, 14), 3);
                        // Only one job may hold the slot; give up if another one got there first
                        boolean started = true;
                        // The loop ends either by storing the new job (true) or by finding the
                        // slot already filled (false). It retries only when compareAndSet failed
                        // yet the slot reads null again.
                        while (!current.compareAndSet(null, job)) {
                            if (current.get() != null) {
                                started = false;
                                break;
                            }
                        }
                        return started;
                    }
                case 5:
                    {
                        Results.throwOnFailure(result);
                        UpdateManager installer = (UpdateManager) this.arg;
                        UpdateInfo update = (UpdateInfo) captured;
                        // Kind 5 stages next to the final file. A null parent raises
                        // illegalArgument with "staging_directory"; a parent that neither exists
                        // nor can be created goes to Errors.illegalState with the same code.
                        File parentFile = installer.getStagedApk().getParentFile();
                        if (parentFile != null) {
                            if (parentFile.exists() || parentFile.mkdirs()) {
                                // Bytes go to update.apk.part in the same directory, so the final
                                // renameTo stays within one directory. Any leftover part file is
                                // removed first.
                                File partFile = new File(parentFile, "update.apk.part");
                                partFile.delete();
                                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                String url = update.url;
                                long size = update.size;
                                HttpURLConnection connection = installer.openConnection(url);
                                try {
                                    int responseCode = connection.getResponseCode();
                                    // Each rejection throws IllegalArgumentException with a short
                                    // code: "download_http" for a non-2xx status and
                                    // "download_size" for a wrong length.
                                    if (200 > responseCode || responseCode >= 300) {
                                        throw new IllegalArgumentException("download_http");
                                    }
                                    long contentLength = connection.getContentLengthLong();
                                    // getContentLengthLong returns -1 when the length is unknown,
                                    // which is allowed. A known length must equal update.size.
                                    if (contentLength != -1L && contentLength != size) {
                                        throw new IllegalArgumentException("download_size");
                                    }
                                    InputStream inputStream = connection.getInputStream();
                                    long total;
                                    try {
                                        FileOutputStream stream = new FileOutputStream(partFile);
                                        try {
                                            byte[] buffer = new byte[8192];
                                            total = 0L;
                                            while (true) {
                                                int read = inputStream.read(buffer);
                                                if (read < 0) {
                                                    break;
                                                }
                                                total += (long) read;
                                                // Stops as soon as the received total passes the
                                                // expected size, before the extra bytes are written.
                                                if (total > size) {
                                                    throw new IllegalArgumentException("download_size");
                                                }
                                                // Each chunk goes into the digest and then into the
                                                // file, so the hash covers exactly the bytes
                                                // written.
                                                digest.update(buffer, 0, read);
                                                stream.write(buffer, 0, read);
                                                // Progress is a clamped percentage; for example, 250
                                                // of 1000 bytes gives 25. It is posted to the
                                                // activity's UI thread on every chunk.
                                                int progress = Utils.coerceIn((int) (100L * total / size), 0, 100);
                                                ((MainActivity) installer.activity).runOnUiThread(new UiAction(progress, 2, installer));
                                            }
                                            // Flushes the file to storage before the stream
                                            // closes, so the later checks and the rename act on
                                            // durable data.
                                            stream.getFD().sync();
                                        } catch (Throwable e) {
                                            Closeables.closeFinally(stream, e);
                                            throw e;
                                        }
                                        stream.close();
                                    } catch (Throwable e) {
                                        Closeables.closeFinally(inputStream, e);
                                        throw e;
                                    }
                                    inputStream.close();
                                    // A body that ends early fails here even when the server gave
                                    // no Content-Length.
                                    if (total != size) {
                                        throw new IllegalArgumentException("download_size");
                                    }
                                    byte[] hash = digest.digest();
                                    // The SHA-256 of the downloaded bytes, as toHex renders it,
                                    // must equal update.sha256 exactly.
                                    if (!UpdateManager.toHex(hash).equals(update.sha256)) {
                                        throw new IllegalArgumentException("download_hash");
                                    }
                                    // Once the hash matches, installer.verifyDownload checks the
                                    // part file. Only then is the old staged file deleted and the
                                    // part file renamed into its place; a failed rename raises
                                    // "staging_commit".
                                    installer.verifyDownload(partFile, update);
                                    File staged = installer.getStagedApk();
                                    staged.delete();
                                    if (!partFile.renameTo(staged)) {
                                        throw new IllegalArgumentException("staging_commit");
                                    }
                                    return staged;
                                } finally {
                                    connection.disconnect();
                                    if (partFile.exists()) {
                                        partFile.delete();
                                    }
                                }
                            }
                            Errors.illegalState("staging_directory");
                        } else {
                            Errors.illegalArgument("staging_directory");
                        }
                        return null;
                    }
                // Kind 6 requires captured to be a ValueEvent, and its value goes to the callback
                // held in arg.
                case 6:
                    {
                        Results.throwOnFailure(result);
                        ((Function1) this.arg).invoke(((ValueEvent) (UiEvent) captured).value);
                        return unit;
                    }
                default:
                    {
                        Results.throwOnFailure(result);
                        ServerItem server = (ServerItem) captured;
                        // Measures the connect time to the server through the local SOCKS proxy
                        Object latencyResult;
                        try {
                            Socket socket = new Socket(new Proxy(Proxy.Type.SOCKS,
                                    new InetSocketAddress("127.0.0.1", 10818)));
                            int latency;
                            try {
                                long start = System.nanoTime();
                                // createUnresolved hands the host name to the proxy unresolved, so
                                // no local lookup happens. The target is port 443, with an 8000 ms
                                // connect timeout.
                                socket.connect(InetSocketAddress.createUnresolved(server.host, 443), 8000);
                                // Elapsed nanoseconds become whole milliseconds, clamped to at
                                // least 1; for example, 0.4 ms gives 0 and is reported as 1.
                                long elapsed = (System.nanoTime() - start) / 1000000L;
                                latency = Numbers.toInt(elapsed < 1L ? 1L : elapsed);
                            } catch (Throwable e) {
                                Closeables.closeFinally(socket, e);
                                throw e;
                            }
                            socket.close();
                            latencyResult = new Integer(latency);
                        } catch (Throwable e) {
                            // Any connect error or timeout is captured here, so this branch
                            // returns null instead of throwing. On success it returns the latency
                            // in milliseconds as an Integer.
                            latencyResult = new FailureResult(e);
                        }
                        return !(latencyResult instanceof FailureResult) ? latencyResult : null;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, whether checked or not.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
