package mobile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stand-in for mobile.Mobile, the gomobile binding of the olcRTC engine (a tunnel carried over
 * a WebRTC call), with the static members its callers use (MyCoopVpnService, OlcrtcBootstrapJob,
 * OnboardingActivator, ConnectionTaskLambda). There is no call here: a start checks its
 * arguments as the app's olcRTC URIs give them (OlcrtcUriParser) and serves a real SOCKS5 proxy
 * (no authentication, CONNECT, IPv4/domain/IPv6 addresses) on the listen host (127.0.0.1) and
 * the port it is given, which connects out directly and relays both ways. The setters keep their
 * values; log lines go to the LogWriter. As the binding does, failures are thrown as Exception.
 */
public abstract class Mobile {
    /** The key is 32 bytes in hex, as OlcrtcUriParser.hexKeyPattern accepts it. */
    private static final Pattern KEY_HEX = Pattern.compile("^[0-9a-fA-F]{64}$");
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private static final Object lock = new Object();
    private static volatile SocketProtector protector;
    private static volatile LogWriter logWriter;
    private static volatile boolean providersSet;
    private static volatile String dns;
    private static volatile String socksListenHost = "127.0.0.1";
    private static volatile String transport = "datachannel";
    private static volatile boolean debug;
    private static volatile long vp8Fps = 60L;
    private static volatile long vp8Batch = 64L;
    private static volatile long livenessIntervalMs;
    private static volatile long livenessTimeoutMs;
    private static volatile long livenessMaxMisses;
    /** The running proxy, or null when stopped. */
    private static SocksProxy current;

    private Mobile() {
    }

    public static void setProtector(SocketProtector socketProtector) {
        protector = socketProtector;
    }

    public static void setLogWriter(LogWriter writer) {
        logWriter = writer;
    }

    /** Registers the call providers the engine knows; here it only notes that it was called. */
    public static void setProviders() {
        providersSet = true;
    }

    /** The resolver the engine should use (the caller passes the bound network's DNS servers). */
    public static void setDNS(String servers) {
        dns = servers;
    }

    public static void setSocksListenHost(String host) {
        socksListenHost = host;
    }

    public static void setTransport(String name) {
        transport = name;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void setVP8Options(long fps, long batch) {
        vp8Fps = fps;
        vp8Batch = batch;
    }

    /** Liveness probing of the call: the service passes (20000, 90000, 4). */
    public static void setLivenessOptions(long intervalMs, long timeoutMs, long maxMisses) {
        livenessIntervalMs = intervalMs;
        livenessTimeoutMs = timeoutMs;
        livenessMaxMisses = maxMisses;
    }

    /**
     * Starts the tunnel for room on server (the provider of the olcRTC URI) and serves SOCKS5 on
     * the listen host and socksPort. The two strings after the port are passed empty by every
     * caller; the stand-in takes them as optional SOCKS credentials and asks for none. A running
     * proxy is stopped first.
     */
    public static void startWithTransport(String server, String transportName, String room, String client,
            String keyHex, long socksPort, String socksUser, String socksPassword) throws Exception {
        start(server, transportName, room, client, keyHex, socksPort, "");
    }

    /** startWithTransport under a managed lease (leaseId held by holderId). */
    public static void startWithTransportLease(String server, String transportName, String room, String client,
            String keyHex, long socksPort, String socksUser, String socksPassword, String leaseId, String holderId)
            throws Exception {
        requireLease(leaseId, holderId);
        start(server, transportName, room, client, keyHex, socksPort, " lease=managed");
    }

    /** startWithTransport under a lease that goes through the relay relayHost:relayPort. */
    public static void startWithTransportLeaseDirect(String server, String transportName, String room,
            String client, String keyHex, long socksPort, String socksUser, String socksPassword, String leaseId,
            String holderId, String relayHost, String relayToken, long relayPort, String relayRegion)
            throws Exception {
        requireLease(leaseId, holderId);
        if (isBlank(relayHost)) {
            throw new Exception("olcrtc: relay host is required");
        }
        if (relayPort < 1L || relayPort > 65535L) {
            throw new Exception("olcrtc: relay port " + relayPort + " is out of range");
        }
        start(server, transportName, room, client, keyHex, socksPort, " lease=direct");
    }

    /**
     * Returns once the SOCKS proxy listens. Throws when nothing was started, when the proxy could
     * not listen or was stopped meanwhile, or when it doesn't listen within timeoutMs.
     */
    public static void waitReady(long timeoutMs) throws Exception {
        SocksProxy proxy;
        synchronized (lock) {
            proxy = current;
        }
        if (proxy == null) {
            throw new Exception("olcrtc: not started");
        }
        proxy.awaitListening(timeoutMs);
    }

    /** Closes the proxy and its connections; stopping when nothing runs does nothing. */
    public static void stop() throws Exception {
        SocksProxy proxy;
        synchronized (lock) {
            proxy = current;
            current = null;
        }
        if (proxy != null) {
            proxy.close();
            log("olcrtc: stopped");
        }
    }

    private static void requireLease(String leaseId, String holderId) throws Exception {
        if (isBlank(leaseId)) {
            throw new Exception("olcrtc: lease id is required");
        }
        if (isBlank(holderId)) {
            throw new Exception("olcrtc: lease holder id is required");
        }
    }

    private static void start(String server, String transportName, String room, String client, String keyHex,
            long socksPort, String leaseText) throws Exception {
        if (isBlank(server)) {
            throw new Exception("olcrtc: server (provider) is required");
        }
        if (isBlank(room)) {
            throw new Exception("olcrtc: room is required");
        }
        if (keyHex == null || !KEY_HEX.matcher(keyHex).matches()) {
            throw new Exception("olcrtc: key must be 64 hex digits");
        }
        if (socksPort < 1L || socksPort > 65535L) {
            throw new Exception("olcrtc: SOCKS port " + socksPort + " is out of range");
        }
        String host = isBlank(socksListenHost) ? "127.0.0.1" : socksListenHost.trim();
        String carrier = isBlank(transportName) ? (isBlank(transport) ? "datachannel" : transport) : transportName;
        synchronized (lock) {
            if (current != null) {
                current.close();
                current = null;
                log("olcrtc: previous session stopped for a new start");
            }
            log("olcrtc: starting provider=" + server.trim() + " transport=" + carrier + leaseText
                    + " socks=" + host + ":" + socksPort + " (stand-in: connects out directly)");
            current = new SocksProxy(host, (int) socksPort);
            current.start();
        }
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static void log(String line) {
        LogWriter writer = logWriter;
        if (writer == null) {
            return;
        }
        try {
            writer.writeLog(line);
        } catch (Throwable ignored) {
            // A failing writer never stops the engine.
        }
    }

    /** The SOCKS5 server of one start: its listener thread and the connections it relays. */
    static final class SocksProxy {
        final String host;
        final int port;
        private final Object state = new Object();
        private final Set<Socket> sockets = new HashSet<>();
        private ServerSocket server;
        private Thread listener;
        private boolean listening;
        private boolean closed;
        private Exception failure;

        SocksProxy(String host, int port) {
            this.host = host;
            this.port = port;
        }

        /** Opens the listener on a thread of its own, as the engine comes up in the background. */
        void start() {
            Thread thread = new Thread(this::listen, "olcrtc-socks-" + port);
            thread.setDaemon(true);
            listener = thread;
            thread.start();
        }

        void awaitListening(long timeoutMs) throws Exception {
            long deadline = System.currentTimeMillis() + Math.max(0L, timeoutMs);
            synchronized (state) {
                while (true) {
                    if (failure != null) {
                        throw new Exception("olcrtc: listen " + host + ":" + port + ": " + failure.getMessage(), failure);
                    }
                    if (closed) {
                        throw new Exception("olcrtc: stopped");
                    }
                    if (listening) {
                        return;
                    }
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0L) {
                        throw new Exception("olcrtc: not ready after " + timeoutMs + " ms");
                    }
                    state.wait(left);
                }
            }
        }

        /**
         * Closes the listener and every connection. Returns once the listener thread has ended, so
         * that the port is free again (a socket closed while a thread waits in accept is released
         * only when that thread returns).
         */
        void close() {
            List<Socket> open;
            ServerSocket serverSocket;
            synchronized (state) {
                closed = true;
                serverSocket = server;
                open = new ArrayList<>(sockets);
                sockets.clear();
                state.notifyAll();
            }
            closeQuietly(serverSocket);
            for (Socket socket : open) {
                closeQuietly(socket);
            }
            Thread thread = listener;
            if (thread != null && thread != Thread.currentThread()) {
                try {
                    thread.join(2000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        private void listen() {
            ServerSocket serverSocket;
            try {
                serverSocket = new ServerSocket();
                serverSocket.setReuseAddress(true);
                serverSocket.bind(new InetSocketAddress(InetAddress.getByName(host), port), 64);
            } catch (IOException e) {
                synchronized (state) {
                    failure = e;
                    state.notifyAll();
                }
                log("olcrtc: SOCKS5 listen on " + host + ":" + port + " failed: " + e.getMessage());
                return;
            }
            log("olcrtc: SOCKS5 listening on " + host + ":" + port);
            synchronized (state) {
                if (closed) {
                    closeQuietly(serverSocket);
                    return;
                }
                server = serverSocket;
                listening = true;
                state.notifyAll();
            }
            while (true) {
                Socket client;
                try {
                    client = serverSocket.accept();
                } catch (IOException e) {
                    synchronized (state) {
                        if (!closed) {
                            log("olcrtc: SOCKS5 accept failed: " + e.getMessage());
                        }
                    }
                    closeQuietly(serverSocket);
                    return;
                }
                if (!track(client)) {
                    return;
                }
                Thread thread = new Thread(() -> serve(client), "olcrtc-socks-conn");
                thread.setDaemon(true);
                thread.start();
            }
        }

        /** Adds the socket to those closed by close(); false (and closed) once the proxy is closed. */
        private boolean track(Socket socket) {
            synchronized (state) {
                if (!closed) {
                    sockets.add(socket);
                    return true;
                }
            }
            closeQuietly(socket);
            return false;
        }

        private void untrack(Socket socket) {
            synchronized (state) {
                sockets.remove(socket);
            }
            closeQuietly(socket);
        }

        /** One SOCKS5 session: greeting, one CONNECT request, then the relay. */
        private void serve(Socket client) {
            Socket remote = null;
            try {
                client.setTcpNoDelay(true);
                InputStream in = client.getInputStream();
                OutputStream out = client.getOutputStream();
                if (readByte(in) != 5) {
                    return;
                }
                int methodCount = readByte(in);
                boolean noAuth = false;
                for (int i = 0; i < methodCount; i++) {
                    if (readByte(in) == 0) {
                        noAuth = true;
                    }
                }
                if (!noAuth) {
                    out.write(new byte[] {5, (byte) 0xFF});
                    out.flush();
                    return;
                }
                out.write(new byte[] {5, 0});
                out.flush();

                if (readByte(in) != 5) {
                    return;
                }
                int command = readByte(in);
                readByte(in);
                int addressType = readByte(in);
                String targetHost;
                InetAddress targetAddress = null;
                switch (addressType) {
                    case 1:
                        targetAddress = InetAddress.getByAddress(readBytes(in, 4));
                        targetHost = targetAddress.getHostAddress();
                        break;
                    case 3:
                        targetHost = new String(readBytes(in, readByte(in)), StandardCharsets.US_ASCII);
                        break;
                    case 4:
                        targetAddress = InetAddress.getByAddress(readBytes(in, 16));
                        targetHost = targetAddress.getHostAddress();
                        break;
                    default:
                        reply(out, 8, null);
                        return;
                }
                byte[] portBytes = readBytes(in, 2);
                int targetPort = ((portBytes[0] & 0xFF) << 8) | (portBytes[1] & 0xFF);
                if (command != 1) {
                    reply(out, 7, null);
                    return;
                }

                remote = new Socket();
                if (!track(remote)) {
                    return;
                }
                try {
                    InetSocketAddress target = targetAddress != null
                            ? new InetSocketAddress(targetAddress, targetPort)
                            : new InetSocketAddress(InetAddress.getByName(targetHost), targetPort);
                    remote.connect(target, CONNECT_TIMEOUT_MS);
                    remote.setTcpNoDelay(true);
                } catch (IOException e) {
                    reply(out, replyCode(e), null);
                    log("olcrtc: SOCKS5 connect " + hostPort(targetHost, targetPort) + " failed: " + e.getMessage());
                    return;
                }
                if (debug) {
                    log("olcrtc: SOCKS5 connect " + hostPort(targetHost, targetPort));
                }
                reply(out, 0, remote);

                Socket upstream = remote;
                Thread back = new Thread(() -> pump(upstream, client), "olcrtc-socks-back");
                back.setDaemon(true);
                back.start();
                pump(client, upstream);
                back.join();
            } catch (IOException e) {
                // The client went away during the greeting or request.
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                if (remote != null) {
                    untrack(remote);
                }
                untrack(client);
            }
        }

        /** host:port, with an IPv6 address in brackets. */
        private static String hostPort(String host, int port) {
            return (host.indexOf(':') >= 0 ? "[" + host + "]" : host) + ":" + port;
        }

        /** Copies from one socket to the other until end of stream, then half-closes the other. */
        private static void pump(Socket from, Socket to) {
            byte[] buffer = new byte[16384];
            try {
                InputStream in = from.getInputStream();
                OutputStream out = to.getOutputStream();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
                to.shutdownOutput();
            } catch (IOException e) {
                // One side closed or reset: end both directions.
                closeQuietly(from);
                closeQuietly(to);
            }
        }

        /** The reply to a request: rep code, then the bound address of remote (zeros without one). */
        private static void reply(OutputStream out, int code, Socket remote) throws IOException {
            byte[] address = {0, 0, 0, 0};
            int addressType = 1;
            int boundPort = 0;
            if (remote != null) {
                InetAddress local = remote.getLocalAddress();
                if (local instanceof Inet4Address || local instanceof Inet6Address) {
                    address = local.getAddress();
                    addressType = address.length == 4 ? 1 : 4;
                }
                boundPort = remote.getLocalPort();
            }
            byte[] message = new byte[6 + address.length];
            message[0] = 5;
            message[1] = (byte) code;
            message[2] = 0;
            message[3] = (byte) addressType;
            System.arraycopy(address, 0, message, 4, address.length);
            message[4 + address.length] = (byte) (boundPort >> 8);
            message[5 + address.length] = (byte) boundPort;
            out.write(message);
            out.flush();
        }

        /** RFC 1928 reply codes for a failed connect. */
        private static int replyCode(IOException e) {
            if (e instanceof UnknownHostException) {
                return 4;
            }
            if (e instanceof NoRouteToHostException) {
                return 3;
            }
            if (e instanceof ConnectException) {
                return 5;
            }
            if (e instanceof SocketTimeoutException) {
                return 4;
            }
            return 1;
        }

        private static int readByte(InputStream in) throws IOException {
            int b = in.read();
            if (b < 0) {
                throw new IOException("end of stream");
            }
            return b;
        }

        private static byte[] readBytes(InputStream in, int count) throws IOException {
            byte[] bytes = new byte[count];
            int done = 0;
            while (done < count) {
                int n = in.read(bytes, done, count - done);
                if (n < 0) {
                    throw new IOException("end of stream");
                }
                done += n;
            }
            return bytes;
        }

        private static void closeQuietly(AutoCloseable closeable) {
            if (closeable == null) {
                return;
            }
            try {
                closeable.close();
            } catch (Exception ignored) {
                // Already closed.
            }
        }
    }
}
