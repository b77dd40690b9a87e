// Backend stand-in for the app's servers (token server, mobile/chat APIs, SignalR hub): not a real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

/**
 * The SignalR hub "conversationHubTcm" at ".../hub/conversationHubTcm": negotiate, then a
 * WebSocket speaking SignalR's JSON hub protocol (handshake, invocations type 1, completions
 * type 3, pings type 6, close type 7). Client payloads arrive in the app's ResponseEnvelope
 * {data, accessToken "Bearer ..."}; everything sent to clients is wrapped in ApiResponse.
 */
final class Hub {

    static final String NAME = "conversationHubTcm";
    private static final char RS = '\u001e';
    private static final long PING_SECONDS = 10;

    private final Store store;
    private final Tokens tokens;
    private final ChatApi chat;
    /** negotiated connection id -> user id known at negotiate time (0 = none yet). */
    private final Map<String, Long> negotiated = new ConcurrentHashMap<>();
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-hub-ping");
        t.setDaemon(true);
        return t;
    });

    Hub(Store store, Tokens tokens, ChatApi chat) {
        this.store = store;
        this.tokens = tokens;
        this.chat = chat;
        pinger.scheduleAtFixedRate(this::pingAll, PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS);
    }

    void close() {
        pinger.shutdownNow();
        for (Conn c : conns) c.ws.close(1001, "Server stopping");
        conns.clear();
    }

    static JsonObject envelope(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.add("data", Json.tree(data));
        return o;
    }

    static JsonObject failure(String message) {
        JsonObject err = new JsonObject();
        err.addProperty("displayMessage", message);
        err.addProperty("internalMessage", message);
        err.addProperty("errorCode", 1);
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.add("error", err);
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP side: /hub/conversationHubTcm[/negotiate]

    MockResponse handle(Http.Req r) {
        if (r.seg.isEmpty() || !NAME.equalsIgnoreCase(r.seg(0))) {
            return Http.error(404, "No hub " + (r.seg.isEmpty() ? "" : r.seg(0)));
        }
        // The negotiate reply always has the version 0 shape, with a connectionId and WebSockets
        // as the only transport, whatever negotiateVersion the client asks for. An ASP.NET Core
        // SignalR server also offers Server-Sent Events and long polling, and for negotiateVersion
        // 1 it adds a connectionToken that the client must then send as the id.
        if (r.seg.size() == 2 && "negotiate".equals(r.seg(1))) {
            if (!"POST".equals(r.method)) return Http.error(405, "Negotiate is a POST");
            long user = authUser(r);
            if (user < 0) return Http.unauthorized(Tokens.why(user));
            String id = Store.newKey();
            negotiated.put(id, Math.max(user, 0));
            JsonObject transport = Json.obj("transport", "WebSockets", "transferFormats", Json.arr(List.of("Text", "Binary")));
            return Http.json(200, Json.obj("connectionId", id, "availableTransports", Json.arr(List.of(transport))));
        }
        if (r.seg.size() == 1) {
            if (!"websocket".equalsIgnoreCase(r.header("Upgrade"))) {
                return Http.error(400, "Only the WebSockets transport is served");
            }
            String id = r.q("id");
            Long known = id == null ? null : negotiated.remove(id);
            if (known == null) return Http.error(404, "Unknown connection id");
            long user = authUser(r);
            if (user < 0) return Http.unauthorized(Tokens.why(user));
            Conn conn = new Conn(id, user > 0 ? user : known);
            return new MockResponse().withWebSocketUpgrade(conn);
        }
        return Http.error(404, "No hub endpoint /" + String.join("/", r.seg));
    }

    /**
     * User of the bearer token sent on negotiate / the WebSocket (header, or access_token query
     * parameter): 0 when none is sent (anonymous; envelopes authenticate), negative when invalid.
     */
    private long authUser(Http.Req r) {
        String h = r.header("Authorization");
        String token = h == null ? r.q("access_token") : h.replaceFirst("(?i)^\\s*Bearer", "").trim();
        if (token == null || token.isEmpty()) return 0;
        return tokens.userOf(token);
    }

    // ---------------------------------------------------------------------------------------------
    // Sending

    /** Invokes a client method on every open connection of the user, except one. */
    void sendToUser(long userId, String target, JsonElement argument, Object except) {
        JsonArray args = new JsonArray();
        args.add(argument);
        JsonObject msg = new JsonObject();
        msg.addProperty("type", 1);
        msg.addProperty("target", target);
        msg.add("arguments", args);
        String text = Json.GSON.toJson(msg) + RS;
        for (Conn c : conns) {
            if (c != except && c.userId == userId && c.handshaken) c.ws.send(text);
        }
    }

    private void pingAll() {
        for (Conn c : conns) {
            if (c.handshaken) c.ws.send("{\"type\":6}" + RS);
        }
    }

    int connectionCount(long userId) {
        int n = 0;
        for (Conn c : conns) if (c.userId == userId && c.handshaken) n++;
        return n;
    }

    // ---------------------------------------------------------------------------------------------
    // One WebSocket connection

    final class Conn extends WebSocketListener {
        final String id;
        volatile long userId;
        volatile WebSocket ws;
        volatile boolean handshaken;
        private final StringBuilder buffer = new StringBuilder();

        Conn(String id, long userId) {
            this.id = id;
            this.userId = userId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ws = webSocket;
            conns.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            ws = webSocket;
            buffer.append(text);
            int end;
            while ((end = buffer.indexOf(String.valueOf(RS))) >= 0) {
                String record = buffer.substring(0, end);
                buffer.delete(0, end + 1);
                try {
                    onRecord(record);
                } catch (RuntimeException e) {
                    System.err.println("backend hub: dropped a message: " + e);
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            onMessage(webSocket, bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            conns.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            conns.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            conns.remove(this);
        }

        private void send(JsonObject msg) {
            ws.send(Json.GSON.toJson(msg) + RS);
        }

        private void onRecord(String record) {
            JsonObject msg = Json.parse(record).getAsJsonObject();
            if (!handshaken) {
                String protocol = Json.str(msg, "protocol");
                if (!"json".equals(protocol)) {
                    send(Json.obj("error", "Requested protocol '" + protocol + "' is not available."));
                    ws.close(1002, "Unsupported protocol");
                    return;
                }
                ws.send("{}" + RS);
                handshaken = true;
                return;
            }
            int type = Json.integer(msg, "type", 0);
            switch (type) {
                case 1:
                    invocation(msg);
                    break;
                // Stream invocations (type 4) are refused with a type 3 completion that carries an
                // error, where a SignalR hub would run the streaming method and send stream items.
                case 4: {
                    String inv = Json.str(msg, "invocationId");
                    if (inv != null) send(Json.obj("type", 3, "invocationId", inv, "error", "Streaming is not supported"));
                    break;
                }
                // A client ping is dropped, and nothing records when a client last spoke, so this
                // stub never closes a silent connection. An ASP.NET Core hub closes a client that
                // stays silent past its client timeout.
                case 6:
                    break;
                case 7:
                    ws.close(1000, null);
                    break;
                default:
                    break;
            }
        }

        private void invocation(JsonObject msg) {
            String target = Json.str(msg, "target");
            String invocationId = Json.str(msg, "invocationId");
            JsonArray args = Json.arrOf(msg, "arguments");
            JsonElement arg = args.size() > 0 ? args.get(0) : null;
            JsonObject result = null;
            String error = null;
            try {
                synchronized (store) {
                    long user = resolveUser(arg);
                    if (user <= 0) {
                        error = "Unauthorized: " + Tokens.why(user);
                    } else {
                        result = dispatch(target == null ? "" : target, user, data(arg), arg);
                        if (result == null) error = "Unknown hub method '" + target + "'";
                    }
                }
            } catch (RuntimeException e) {
                error = "Hub method '" + target + "' failed: " + e;
            }
            if (invocationId == null) return;
            JsonObject completion = new JsonObject();
            completion.addProperty("type", 3);
            completion.addProperty("invocationId", invocationId);
            if (error != null) completion.addProperty("error", error); else completion.add("result", result.get("result"));
            send(completion);
        }

        /** Envelope token wins (and becomes the connection's user); otherwise the connection's user. */
        private long resolveUser(JsonElement arg) {
            if (arg != null && arg.isJsonObject()) {
                String token = Json.str(arg.getAsJsonObject(), "accessToken");
                if (token != null && !token.isEmpty()) {
                    long u = tokens.userOf(token);
                    if (u > 0) {
                        userId = u;
                        return u;
                    }
                    if (userId <= 0) return u;
                }
            }
            return userId > 0 ? userId : -1;
        }

        /** Unwraps ResponseEnvelope.data when the argument is an envelope. */
        private JsonElement data(JsonElement arg) {
            if (arg != null && arg.isJsonObject() && arg.getAsJsonObject().has("accessToken")) {
                JsonElement d = arg.getAsJsonObject().get("data");
                return d == null || d.isJsonNull() ? null : d;
            }
            return arg;
        }

        /** Returns {"result": ...} or null for an unknown method. */
        private JsonObject dispatch(String target, long user, JsonElement data, JsonElement rawArg) {
            switch (target) {
                case "UpdateSession":
                    return Json.obj("result", envelope(null));
                case "OnSendMessage":
                    return Json.obj("result", onSendMessage(user, data));
                case "UpdateMessageStatus": {
                    int changed = 0;
                    if (data != null && data.isJsonArray()) {
                        for (JsonElement e : data.getAsJsonArray()) {
                            JsonObject s = e.getAsJsonObject();
                            if (chat.setStatus(user, Json.str(s, "messageId"), Json.integer(s, "newStatus", 0))) changed++;
                        }
                    }
                    return Json.obj("result", envelope(changed));
                }
                case "TypingNotification": {
                    String convId = data != null && data.isJsonPrimitive() ? data.getAsString() : null;
                    Store.Conv c = convId == null ? null : store.convs.get(convId);
                    if (c == null || !c.members.contains(user)) return Json.obj("result", failure("Conversation not found"));
                    JsonObject cu = Json.obj("conversationId", c.id, "userId", user);
                    for (long member : c.members) if (member != user) sendToUser(member, "TypingNotification", envelope(cu), null);
                    return Json.obj("result", envelope(null));
                }
                case "GetMetalNews":
                    return Json.obj("result", news(data != null ? data : rawArg));
                default:
                    return null;
            }
        }

        private JsonObject onSendMessage(long user, JsonElement data) {
            if (data == null || !data.isJsonObject()) return failure("No message");
            JsonObject req = data.getAsJsonObject();
            String convId = Json.str(req, "conversationId");
            String text = Json.str(req, "data");
            Store.Conv c = convId == null ? null : store.convs.get(convId);
            if (c == null || !c.members.contains(user)) return failure("Conversation not found");
            if (c.type != 1 && c.type != 3) return failure("This conversation is closed");
            if (text == null || text.trim().isEmpty()) return failure("The message is empty");
            Store.Msg m = chat.post(c, user, text, 0, Json.str(req, "tempMessageId"), null, this, false);
            return envelope(chat.messageJson(m, user));
        }
    }

    /**
     * News items of the seed, newest first, filtered by KeyWord (headline / standfirst),
     * CategoryID and SubCategoryID (0 = all), paged by pageNumber (1-based) and pageSize.
     * Answered as a plain list of MetalNewsData.
     */
    JsonArray news(JsonElement request) {
        JsonObject q = request != null && request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
        String keyword = Json.str(q, "KeyWord");
        long category = Json.lng(q, "CategoryID", 0);
        long sub = Json.lng(q, "SubCategoryID", 0);
        int page = Math.max(1, Json.integer(q, "pageNumber", 1));
        int size = Json.integer(q, "pageSize", 20);
        if (size <= 0) size = 20;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : Json.arrOf(store.seed, "news")) {
            JsonObject n = e.getAsJsonObject();
            if (category != 0 && Json.lng(n, "categoryID", 0) != category) continue;
            if (sub != 0 && Json.lng(n, "subCategoryID", 0) != sub) continue;
            if (!Json.matches(keyword, Json.str(n, "headline"), Json.str(n, "standfirst"))) continue;
            JsonObject o = n.deepCopy();
            o.addProperty("isUpdated", false);
            all.add(o);
        }
        all.sort(Comparator.comparingLong((JsonObject n) -> Json.parseDate(Json.str(n, "datePublished"))).reversed());
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return out;
    }
}
