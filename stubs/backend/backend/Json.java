// Backend stand-in for the app's servers (token server, mobile/chat APIs, SignalR hub): not a real server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Small JSON helpers over Gson's tree model. */
final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Date text as the app's own DateSerializer writes it: local time, no zone. */
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    private Json() {
    }

    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) return JsonNull.INSTANCE;
        return JsonParser.parseString(text);
    }

    static String date(long millis) {
        return new SimpleDateFormat(DATE_PATTERN).format(new Date(millis));
    }

    /** Parses a date in the app's format (or ISO with zone / fraction); -1 when it is absent or unreadable. */
    static long parseDate(String text) {
        if (text == null || text.isEmpty()) return -1;
        String t = text.trim();
        try {
            if (t.endsWith("Z") || t.matches(".*[+-]\\d\\d:?\\d\\d$")) {
                return java.time.OffsetDateTime.parse(t).toInstant().toEpochMilli();
            }
            return java.time.LocalDateTime.parse(t).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return new SimpleDateFormat(DATE_PATTERN).parse(t).getTime();
            } catch (Exception e2) {
                return -1;
            }
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        if (items != null) for (Object o : items) a.add(tree(o));
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), tree(e.getValue()));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    /** Member lookup that ignores case (the app mixes "keyword", "KeyWord", "IDs", "offerID"). */
    static JsonElement get(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        if (e != null) return e.isJsonNull() ? null : e;
        for (Map.Entry<String, JsonElement> m : o.entrySet()) {
            if (m.getKey().equalsIgnoreCase(name)) return m.getValue().isJsonNull() ? null : m.getValue();
        }
        return null;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = get(o, name);
        if (e == null) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static String str(JsonObject o, String name, String dflt) {
        String s = str(o, name);
        return s == null ? dflt : s;
    }

    static long lng(JsonObject o, String name, long dflt) {
        JsonElement e = get(o, name);
        if (e == null || !e.isJsonPrimitive()) return dflt;
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Long.parseLong(e.getAsString().trim());
        } catch (RuntimeException ex) {
            try {
                return (long) Double.parseDouble(e.getAsString().trim());
            } catch (RuntimeException ex2) {
                return dflt;
            }
        }
    }

    static int integer(JsonObject o, String name, int dflt) {
        return (int) lng(o, name, dflt);
    }

    static boolean bool(JsonObject o, String name, boolean dflt) {
        JsonElement e = get(o, name);
        if (e == null || !e.isJsonPrimitive()) return dflt;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String s = e.getAsString();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static JsonObject objOf(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arrOf(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<Long> longs(JsonObject o, String name) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : arrOf(o, name)) {
            try {
                out.add(e.getAsLong());
            } catch (RuntimeException ignored) {
                // non-numeric entries are skipped
            }
        }
        return out;
    }

    static List<String> strings(JsonObject o, String name) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arrOf(o, name)) {
            if (e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** Case-insensitive "contains" used by every keyword filter; a blank needle matches everything. */
    static boolean matches(String needle, String... hay) {
        if (needle == null || needle.trim().isEmpty()) return true;
        String n = needle.trim().toLowerCase();
        for (String h : hay) {
            if (h != null && h.toLowerCase().contains(n)) return true;
        }
        return false;
    }
}
