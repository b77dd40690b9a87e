// Backend stand-in for the app's servers (token server, mobile/chat APIs, SignalR hub): not a real server.
package backend;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One local HTTP server on 127.0.0.1 that stands in for every server the app talks to:
 * <ul>
 * <li>{@code /auth/} token server ({@code connect/token}),</li>
 * <li>{@code /api/V4/} mobile API (OfferApi, bearer) and public API (AppApi),</li>
 * <li>{@code /chat/api/V2/} chat API (ChatEndpoints, bearer),</li>
 * <li>{@code /hub/conversationHubTcm} SignalR hub (negotiate + WebSocket),</li>
 * <li>{@code /files/{id}} and {@code /files/thumbnail/{id}} uploaded pictures and attachments.</li>
 * </ul>
 * Start it with {@code java backend.Backend <port>} or in-process with {@link #start(int)} and
 * {@link #setSystemProperties()}.
 */
public final class Backend implements Closeable {

    public static final String PROP_AUTH = "mapp.url.auth";
    public static final String PROP_API = "mapp.url.api";
    public static final String PROP_CHAT = "mapp.url.chat";
    public static final String PROP_HUB = "mapp.url.hub";

    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final Store store;
    private final Tokens tokens;
    private final ChatApi chat;
    private final MobileApi mobile;
    private final Hub hub;
    private final Thread drainer;
    private String url;

    private Backend() {
        store = new Store(Store.loadSeed());
        tokens = new Tokens(store, "backend-stand-in");
        chat = new ChatApi(store);
        hub = new Hub(store, tokens, chat);
        chat.hub = hub;
        mobile = new MobileApi(store, chat);
        // MockWebServer keeps every request for takeRequest(); drop them so memory stays flat.
        drainer = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) server.takeRequest();
            } catch (InterruptedException ignored) {
                // closing
            }
        }, "backend-request-drain");
        drainer.setDaemon(true);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static Backend start(int port) throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        Backend b = new Backend();
        b.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return b.dispatch(request);
            }
        });
        b.server.start(InetAddress.getByName("127.0.0.1"), port);
        b.url = "http://127.0.0.1:" + b.server.getPort();
        synchronized (b.store) {
            b.store.baseUrl = b.url;
        }
        b.drainer.start();
        return b;
    }

    /** Base URL without a trailing slash, e.g. http://127.0.0.1:8080 */
    public String url() {
        return url;
    }

    public int port() {
        return server.getPort();
    }

    /** Points the app's four server settings at this stand-in (for in-process tests). */
    public Backend setSystemProperties() {
        System.setProperty(PROP_AUTH, url + "/auth/");
        System.setProperty(PROP_API, url + "/api/V4/");
        System.setProperty(PROP_CHAT, url + "/chat/api/V2/");
        System.setProperty(PROP_HUB, url + "/hub");
        return this;
    }

    /** Lifetime of the access tokens issued from now on (default 3600 s). */
    public Backend setAccessTokenLifetime(long seconds) {
        tokens.setAccessTokenLifetime(seconds);
        return this;
    }

    /**
     * Publishes a release in the app store: the update check answers with it from now on. Versions
     * below minVersionCode must update.
     */
    public Backend publishAppVersion(int versionCode, int minVersionCode) {
        synchronized (store) {
            com.google.gson.JsonObject v = Json.objOf(store.seed, "appVersion");
            v.addProperty("versionCode", versionCode);
            v.addProperty("versionName", versionCode / 10 + "." + versionCode % 10 + ".0");
            v.addProperty("minVersionCode", minVersionCode);
            v.remove("message");
        }
        return this;
    }

    /**
     * Publishes new terms of use: no user has accepted them yet; compulsory ends the period in
     * which they may still be used without accepting.
     */
    public Backend publishTerms(boolean compulsory) {
        synchronized (store) {
            store.seed.addProperty("termsAndConditionsID", Json.integer(store.seed, "termsAndConditionsID", 1) + 1);
            for (Store.User u : store.users.values()) {
                u.tcAcceptedWeb = false;
                u.tcAcceptedMobile = false;
                u.tcPeriodExceeded = compulsory;
            }
        }
        return this;
    }

    /** The push tokens the user's devices have registered (what the push server would send to). */
    public java.util.Set<String> deviceTokens(long userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? java.util.Collections.emptySet() : new java.util.LinkedHashSet<>(u.deviceTokens);
        }
    }

    @Override
    public void close() throws IOException {
        hub.close();
        drainer.interrupt();
        server.shutdown();
    }

    // ---------------------------------------------------------------------------------------------

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath() == null ? "/" : request.getPath();
        try {
            String rest;
            if ((rest = below(path, "/auth/")) != null) {
                Http.Req r = new Http.Req(request, rest);
                if (r.seg.size() == 2 && "connect".equals(r.seg(0)) && "token".equals(r.seg(1))) return tokens.token(r);
                return Http.error(404, "No token server endpoint /" + String.join("/", r.seg));
            }
            if ((rest = below(path, "/api/V4/files/")) != null) {
                // template pictures, whose paths the app resolves against the API base URL
                return file(new Http.Req(request, rest));
            }
            if ((rest = below(path, "/api/V4/")) != null) {
                Http.Req r = new Http.Req(request, rest);
                if (!mobile.isPublic(r)) {
                    MockResponse denied = authorize(r);
                    if (denied != null) return denied;
                }
                synchronized (store) {
                    return mobile.handle(r);
                }
            }
            if ((rest = below(path, "/chat/api/V2/")) != null) {
                Http.Req r = new Http.Req(request, rest);
                MockResponse denied = authorize(r);
                if (denied != null) return denied;
                synchronized (store) {
                    return chat.handle(r);
                }
            }
            if ((rest = below(path, "/hub/")) != null) {
                return hub.handle(new Http.Req(request, rest));
            }
            if ((rest = below(path, "/hub" + Hub.NAME)) != null) {
                // hub base URL and hub name joined without a slash
                return hub.handle(new Http.Req(request, Hub.NAME + rest));
            }
            if ((rest = below(path, "/files/")) != null) {
                return file(new Http.Req(request, rest));
            }
            if (path.equals("/") || path.startsWith("/?")) {
                return Http.json(200, Json.obj("server", "backend stand-in (not a real server)",
                        "auth", url + "/auth/", "api", url + "/api/V4/", "chat", url + "/chat/api/V2/", "hub", url + "/hub"));
            }
            return Http.error(404, "Nothing at " + path);
        } catch (Http.Reply reply) {
            return reply.response;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Http.error(500, "Stand-in server error: " + e);
        }
    }

    /** The rest of the path below a prefix (case-insensitive), or null. */
    private static String below(String path, String prefix) {
        if (path.regionMatches(true, 0, prefix, 0, prefix.length())) return path.substring(prefix.length());
        return null;
    }

    private MockResponse authorize(Http.Req r) {
        long user = tokens.userOf(r.header("Authorization"));
        if (user <= 0) return Http.unauthorized(Tokens.why(user));
        r.userId = user;
        return null;
    }

    private MockResponse file(Http.Req r) {
        if (!"GET".equals(r.method)) return Http.error(405, "Files are read with GET");
        String id = r.seg.size() == 2 && "thumbnail".equals(r.seg(0)) ? r.seg(1) : r.seg.size() == 1 ? r.seg(0) : null;
        Store.StoredFile f;
        boolean attachment;
        synchronized (store) {
            f = id == null ? null : store.files.get(id);
            attachment = f != null && r.seg.size() == 1 && store.msgs.values().stream().anyMatch(m -> id.equals(m.fileId));
        }
        if (f == null) return Http.error(404, "No such file");
        // A chat attachment itself (not its thumbnail) is read with the bearer token.
        if (attachment) {
            MockResponse denied = authorize(r);
            if (denied != null) return denied;
        }
        return Http.bytes(f.contentType, f.bytes, f.name);
    }

    /** java backend.Backend [port]: starts the stand-in and blocks until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Backend b = start(port);
        CountDownLatch stop = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                b.close();
            } catch (IOException ignored) {
                // exiting anyway
            }
            stop.countDown();
        }));
        System.out.println("Backend stand-in listening on " + b.url());
        System.out.println("  -D" + PROP_AUTH + "=" + b.url + "/auth/");
        System.out.println("  -D" + PROP_API + "=" + b.url + "/api/V4/");
        System.out.println("  -D" + PROP_CHAT + "=" + b.url + "/chat/api/V2/");
        System.out.println("  -D" + PROP_HUB + "=" + b.url + "/hub");
        synchronized (b.store) {
            for (Store.User u : b.store.users.values()) {
                System.out.println("  user " + u.email + " / " + u.password + " (" + u.fullName + ", "
                        + b.store.companyName(u.companyId) + ")");
            }
        }
        stop.await();
    }
}
