// Backend stand-in for the app's servers (token server, mobile/chat APIs, SignalR hub): not a real server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Request view and response builders shared by the handlers. */
final class Http {

    private Http() {
    }

    /** Thrown by handlers to answer at once with a ready response. */
    static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient MockResponse response;

        Reply(MockResponse response) {
            super(null, null, false, false);
            this.response = response;
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    static final class Req {
        final RecordedRequest raw;
        final String method;
        /** Path below the server part's prefix, without a leading slash, URL-decoded per segment. */
        final List<String> seg;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;
        /** Signed-in user for protected paths (0 when none). */
        long userId;

        /**
         * URLDecoder turns '+' into a space in path segments as well as in the query, whereas
         * standard URL path rules keep '+' in a path as a literal plus. On a malformed escape,
         * decode gives back the raw text rather than rejecting the request.
         */
        Req(RecordedRequest raw, String rest) {
            this.raw = raw;
            this.method = raw.getMethod() == null ? "GET" : raw.getMethod().toUpperCase();
            String path = rest;
            int q = path.indexOf('?');
            if (q >= 0) {
                for (String kv : path.substring(q + 1).split("&")) {
                    if (kv.isEmpty()) continue;
                    int eq = kv.indexOf('=');
                    String k = decode(eq < 0 ? kv : kv.substring(0, eq));
                    String v = eq < 0 ? "" : decode(kv.substring(eq + 1));
                    query.computeIfAbsent(k.toLowerCase(), x -> new ArrayList<>()).add(v);
                }
                path = path.substring(0, q);
            }
            List<String> s = new ArrayList<>();
            for (String p : path.split("/")) {
                if (!p.isEmpty()) s.add(decode(p));
            }
            this.seg = Collections.unmodifiableList(s);
            this.body = raw.getBody() == null ? new byte[0] : raw.getBody().readByteArray();
        }

        String header(String name) {
            return raw.getHeader(name);
        }

        String q(String name) {
            List<String> v = query.get(name.toLowerCase());
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        long qLong(String name, long dflt) {
            String v = q(name);
            if (v == null || v.isEmpty()) return dflt;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new Reply(error(400, "Query parameter '" + name + "' is not a number: " + v));
            }
        }

        boolean qBool(String name, boolean dflt) {
            String v = q(name);
            return v == null ? dflt : ("true".equalsIgnoreCase(v) || "1".equals(v));
        }

        String seg(int i) {
            return i < seg.size() ? seg.get(i) : null;
        }

        long segLong(int i) {
            String v = seg(i);
            try {
                return Long.parseLong(v);
            } catch (RuntimeException e) {
                throw new Reply(error(400, "Path segment is not a number: " + v));
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            try {
                return Json.parse(text());
            } catch (RuntimeException e) {
                throw new Reply(error(400, "Body is not JSON: " + e.getMessage()));
            }
        }

        /** JSON object body; an absent body reads as an empty object. */
        JsonObject obj() {
            JsonElement e = json();
            if (e == null || e.isJsonNull()) return new JsonObject();
            if (!e.isJsonObject()) throw new Reply(error(400, "Body must be a JSON object"));
            return e.getAsJsonObject();
        }

        Map<String, String> form() {
            Map<String, String> m = new LinkedHashMap<>();
            for (String kv : text().split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                m.put(decode(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : decode(kv.substring(eq + 1)));
            }
            return m;
        }

        List<Part> parts() {
            String ct = header("Content-Type");
            if (ct == null || !ct.toLowerCase().startsWith("multipart/")) {
                throw new Reply(error(400, "Expected a multipart body"));
            }
            String boundary = param(ct, "boundary");
            if (boundary == null) throw new Reply(error(400, "Multipart body without boundary"));
            return parseMultipart(body, boundary);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String param(String header, String name) {
        for (String p : header.split(";")) {
            String t = p.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = t.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    static List<Part> parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            // skip CRLF after the delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), dataStart);
            if (next < 0) break;
            byte[] data = Arrays.copyOfRange(body, dataStart, next);
            String name = null, fileName = null, type = null;
            for (String h : headers.split("\r\n")) {
                int c = h.indexOf(':');
                if (c < 0) continue;
                String hn = h.substring(0, c).trim();
                String hv = h.substring(c + 1).trim();
                if (hn.equalsIgnoreCase("Content-Disposition")) {
                    name = param(hv, "name");
                    fileName = param(hv, "filename");
                } else if (hn.equalsIgnoreCase("Content-Type")) {
                    type = hv;
                }
            }
            parts.add(new Part(name, fileName, type, data));
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------------------------------------
    // Responses

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Json.GSON.toJson(body));
    }

    /** The app's ApiResponse envelope for a success. */
    static MockResponse ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.add("data", Json.tree(data));
        return json(200, o);
    }

    /** ApiResponse envelope for a refused request: HTTP 200, success false, error shown to the user. */
    static MockResponse fail(String message) {
        return error(200, message);
    }

    static MockResponse error(int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("displayMessage", message);
        err.addProperty("internalMessage", message);
        err.addProperty("errorCode", code == 200 ? 1 : code);
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.add("error", err);
        return json(code, o);
    }

    static MockResponse unauthorized(String why) {
        return new MockResponse()
                .setResponseCode(401)
                .setHeader("WWW-Authenticate", "Bearer error=\"invalid_token\", error_description=\"" + why + "\"")
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody("");
    }

    static MockResponse bytes(String contentType, byte[] data, String fileName) {
        okio.Buffer buf = new okio.Buffer().write(data);
        MockResponse r = new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", contentType == null ? "application/octet-stream" : contentType)
                .setBody(buf);
        if (fileName != null) r.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        return r;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) out.write(b, 0, n);
        return out.toByteArray();
    }
}
