// Backend stand-in for the app's servers (token server, mobile/chat APIs, SignalR hub): not a real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the stand-in server holds: the seed (users, companies, menus, reference lists, news)
 * and, in memory, whatever clients post. Callers lock on the Store instance.
 */
final class Store {

    static final String SEED_PATH = "stubs/backend/seed.json";

    // ---------------------------------------------------------------------------------------------
    // Model

    static final class User {
        long id;
        String email;
        String password;
        String fullName;
        String title;
        int typeID;
        String userTypeName;
        long companyId;
        List<Long> companyIds = new ArrayList<>();
        String mobilePhone;
        String landlinePhone;
        String linkedin;
        boolean receiveEmail = true;
        String menu;
        JsonObject availability = new JsonObject();
        /** Menu keys the seed enables or disables apart from their availability. */
        JsonObject enabled = new JsonObject();
        JsonObject permission = new JsonObject();
        boolean helpDesk;
        boolean tcAcceptedWeb = true;
        boolean tcAcceptedMobile = true;
        boolean tcPeriodExceeded;
        boolean active = true;
        String pictureFileId;
        long createdDate;
        long modifiedDate;
        long lastLogin;
        long passwordChanged;
        long passwordResetRequested;
        final Set<String> deviceTokens = new LinkedHashSet<>();
    }

    static final class StoredFile {
        String id;
        String name;
        String contentType;
        byte[] bytes;
        long created;
        long creatorId;
    }

    static final class Conv {
        String id;
        /** 1 personal (also deal and help desk), 3 group, 5 closed group. */
        int type;
        String title;
        String imageFileId;
        long creatorId;
        long offerId;
        boolean moved;
        boolean helpdesk;
        long createDate;
        long modifyDate;
        final List<Long> members = new ArrayList<>();
        final Set<Long> hiddenFor = new HashSet<>();
        final Set<Long> actionRequired = new HashSet<>();
        final List<Msg> messages = new ArrayList<>();
    }

    static final class Msg {
        String id;
        String convId;
        long creatorId;
        String data;
        /** 0 text, 1 system, 2 joined, 3 left, 4 attachment. */
        int type;
        long createdOn;
        String tempId;
        String fileId;
        final Map<Long, Long> delivered = new LinkedHashMap<>();
        final Map<Long, Long> read = new LinkedHashMap<>();
    }

    /** A quality template (Template pojo) with its owner. */
    static final class Tmpl {
        long id;
        long ownerId;
        long companyId;
        JsonObject body;
        long created;
        long modified;
        final List<JsonObject> pictures = new ArrayList<>();
    }

    /** An offer, request for sale, counter or draft as posted, with what the server adds. */
    static final class Offer {
        long id;
        long ownerId;
        long companyId;
        /** Offer this one replies to (counters), 0 for an original offer. */
        long parentId;
        boolean draft;
        int status = 1;
        long created;
        long modified;
        JsonObject body;
        final Set<Long> recipients = new LinkedHashSet<>();
        final Set<Long> pendingFor = new HashSet<>();
    }

    /** A deal alert of one user about one offer or counter. */
    static final class Alert {
        long id;
        long userId;
        long offerId;
        int typeId;
        /** 1 unread, 2 pending, 3 read. */
        int status = 1;
        long created;
    }

    /** An "ask to be invited" request from a searcher to an offer's owner. */
    static final class Invitation {
        long id;
        long offerId;
        long requesterId;
        long ownerId;
        String qualityName;
        /** 1 pending, 2 approved, 3 declined, 4 blocked, 5 cancelled. */
        int status = 1;
        boolean readByOwner;
        boolean readByRequester = true;
        boolean deletedByRequester;
        long created;
    }

    // ---------------------------------------------------------------------------------------------
    // State

    final JsonObject seed;
    String baseUrl = "";
    private long lastTime;
    private long nextId = 10000;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, JsonObject> companies = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, Conv> convs = new LinkedHashMap<>();
    final Map<String, Msg> msgs = new HashMap<>();
    final Map<Long, Tmpl> templates = new LinkedHashMap<>();
    final Map<Long, JsonObject> paymentTemplates = new LinkedHashMap<>();
    final Map<Long, JsonObject> qpTemplates = new LinkedHashMap<>();
    final Map<Long, JsonObject> gtcTemplates = new LinkedHashMap<>();
    final Map<Long, Offer> offers = new LinkedHashMap<>();
    final Map<Long, Alert> alerts = new LinkedHashMap<>();
    final Map<Long, Invitation> invitations = new LinkedHashMap<>();
    /** company id -> users that company blocked. */
    final Map<Long, Set<Long>> blockedByCompany = new HashMap<>();

    Store(JsonObject seed) {
        this.seed = seed;
        long t0 = now();
        for (JsonElement e : Json.arrOf(seed, "companies")) {
            JsonObject c = e.getAsJsonObject();
            companies.put(c.get("id").getAsLong(), c);
        }
        for (JsonElement e : Json.arrOf(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsLong();
            u.email = Json.str(o, "email");
            u.password = Json.str(o, "password");
            u.fullName = Json.str(o, "fullName");
            u.title = Json.str(o, "title");
            u.typeID = Json.integer(o, "typeID", 2);
            u.userTypeName = Json.str(o, "userTypeName");
            u.companyId = Json.lng(o, "companyId", 0);
            u.companyIds.addAll(Json.longs(o, "companyIds"));
            if (!u.companyIds.contains(u.companyId)) u.companyIds.add(0, u.companyId);
            u.mobilePhone = Json.str(o, "mobilePhone");
            u.landlinePhone = Json.str(o, "landlinePhone");
            u.linkedin = Json.str(o, "linkedin");
            u.menu = Json.str(o, "menu", "trader");
            JsonObject av = Json.objOf(o, "availability");
            if (av != null) u.availability = av;
            JsonObject en = Json.objOf(o, "enabled");
            if (en != null) u.enabled = en;
            JsonObject perm = Json.objOf(o, "permission");
            if (perm != null) u.permission = perm;
            u.helpDesk = Json.bool(o, "helpDesk", false);
            u.tcAcceptedWeb = Json.bool(o, "tcAcceptedWeb", true);
            u.tcAcceptedMobile = Json.bool(o, "tcAcceptedMobile", true);
            u.tcPeriodExceeded = Json.bool(o, "tcPeriodExceeded", false);
            u.createdDate = t0 - 86_400_000L * 200;
            u.modifiedDate = u.createdDate;
            u.passwordChanged = u.createdDate;
            users.put(u.id, u);
        }
        for (JsonElement e : Json.arrOf(seed, "paymentTemplates")) put(paymentTemplates, e.getAsJsonObject());
        for (JsonElement e : Json.arrOf(seed, "qpTemplates")) put(qpTemplates, e.getAsJsonObject());
        for (JsonElement e : Json.arrOf(seed, "gtcTemplates")) put(gtcTemplates, e.getAsJsonObject());
    }

    private static void put(Map<Long, JsonObject> m, JsonObject o) {
        m.put(o.get("id").getAsLong(), o);
    }

    static JsonObject loadSeed() {
        String explicit = System.getProperty("backend.seed");
        try {
            if (explicit != null) return read(new File(explicit));
            for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, SEED_PATH);
                if (f.isFile()) return read(f);
            }
            for (String res : new String[]{"/seed.json", "/backend/seed.json"}) {
                InputStream in = Store.class.getResourceAsStream(res);
                if (in != null) {
                    try (InputStream s = in) {
                        return Json.parse(new String(Http.readAll(s), StandardCharsets.UTF_8)).getAsJsonObject();
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the backend seed: " + e, e);
        }
        throw new IllegalStateException("Backend seed not found: " + new File(SEED_PATH).getAbsolutePath()
                + " (set -Dbackend.seed=/path/to/seed.json)");
    }

    private static JsonObject read(File f) throws IOException {
        return Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Strictly increasing wall-clock milliseconds, so time cursors never tie. */
    long now() {
        long t = System.currentTimeMillis();
        if (t <= lastTime) t = lastTime + 1;
        lastTime = t;
        return t;
    }

    long newId() {
        return ++nextId;
    }

    static String newKey() {
        return UUID.randomUUID().toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Users and companies

    User user(long id) {
        return users.get(id);
    }

    User userByLogin(String login) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(login.trim())) return u;
        }
        return null;
    }

    JsonObject company(long id) {
        return companies.get(id);
    }

    String companyName(long id) {
        JsonObject c = companies.get(id);
        return c == null ? "" : Json.str(c, "name", "");
    }

    JsonObject country(long id) {
        for (JsonElement e : Json.arrOf(seed, "countries")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    JsonObject timeZone(long id) {
        for (JsonElement e : Json.arrOf(seed, "timeZones")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    boolean isBlocked(long userId, long byCompanyId) {
        Set<Long> s = blockedByCompany.get(byCompanyId);
        return s != null && s.contains(userId);
    }

    /** Availability of one menu key for the user: 1 unless the seed says otherwise. */
    int availability(User u, String key) {
        return Json.integer(u.availability, key, 1);
    }

    boolean chatAvailable(User u) {
        return availability(u, "messages_tab") == 1 && Json.integer(u.permission, "chatPermission", 0) != 0;
    }

    // ---------------------------------------------------------------------------------------------
    // Files

    StoredFile saveFile(String name, String contentType, byte[] bytes, long creatorId) {
        StoredFile f = new StoredFile();
        f.id = newKey();
        f.name = name == null || name.isEmpty() ? "file" : name;
        f.contentType = contentType == null ? guessType(f.name) : contentType;
        f.bytes = bytes;
        f.created = now();
        f.creatorId = creatorId;
        files.put(f.id, f);
        return f;
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".doc") || n.endsWith(".docx")) return "application/msword";
        if (n.endsWith(".xls") || n.endsWith(".xlsx")) return "application/vnd.ms-excel";
        return "application/octet-stream";
    }

    String fileUrl(String fileId) {
        return fileId == null ? null : baseUrl + "/files/" + fileId;
    }

    /** A picture's path relative to the API base URL, as the app's ImageLoader.buildUrl reads it. */
    String filePath(String fileId) {
        return fileId == null ? null : "files/" + fileId;
    }

    String thumbnailUrl(String fileId) {
        return fileId == null ? null : baseUrl + "/files/thumbnail/" + fileId;
    }

    /** Picture pojo: id, file {name, fileName}, path. */
    JsonObject picture(StoredFile f, long id) {
        if (f == null) return null;
        return Json.obj("id", id, "file", Json.obj("name", f.name, "fileName", f.id), "path", filePath(f.id));
    }

    // ---------------------------------------------------------------------------------------------
    // JSON shapes shared by the APIs

    JsonObject companyJson(long companyId, long mainCompanyId) {
        JsonObject c = companies.get(companyId);
        if (c == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", companyId);
        o.addProperty("isMain", companyId == mainCompanyId);
        o.addProperty("name", Json.str(c, "name"));
        o.addProperty("typeID", Json.integer(c, "typeID", 1));
        o.addProperty("idNumber", Json.str(c, "idNumber"));
        JsonObject country = country(Json.lng(c, "countryID", 0));
        o.add("registrationCountry", country);
        o.addProperty("address1", Json.str(c, "address1"));
        o.addProperty("address2", Json.str(c, "address2"));
        o.add("country", country);
        o.addProperty("state", Json.str(c, "state"));
        o.addProperty("city", Json.str(c, "city"));
        o.addProperty("zipCode", Json.str(c, "zipCode"));
        o.addProperty("website", Json.str(c, "website"));
        return o;
    }

    JsonArray menuItems(User u) {
        JsonObject menus = Json.objOf(seed, "menus");
        JsonArray src = menus == null ? new JsonArray() : Json.arrOf(menus, u.menu);
        return menuCopy(u, src, null);
    }

    private JsonArray menuCopy(User u, JsonArray src, Long parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            JsonObject m = e.getAsJsonObject();
            String key = Json.str(m, "key");
            int av = availability(u, key);
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.lng(m, "id", 0));
            o.addProperty("key", key);
            o.addProperty("name", Json.str(m, "name"));
            o.addProperty("isTab", Json.bool(m, "isTab", false));
            o.addProperty("isEnabled", Json.bool(u.enabled, key, av == 1));
            o.addProperty("availability", av);
            o.addProperty("order", Json.integer(m, "order", 0));
            if (parentId != null) o.addProperty("parentID", parentId);
            o.add("items", menuCopy(u, Json.arrOf(m, "items"), Json.lng(m, "id", 0)));
            out.add(o);
        }
        return out;
    }

    /** The User pojo of the mobile API (getUser / getService). */
    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("companyName", companyName(u.companyId));
        o.addProperty("fullName", u.fullName);
        o.addProperty("userTypeName", u.userTypeName);
        o.addProperty("typeID", u.typeID);
        o.add("permission", u.permission.deepCopy());
        o.addProperty("status", u.active ? 1 : 2);
        o.addProperty("statusName", u.active ? "Active" : "Inactive");
        o.addProperty("createdDate", Json.date(u.createdDate));
        o.addProperty("modifiedData", Json.date(u.modifiedDate));
        o.addProperty("email", u.email);
        o.addProperty("securityStamp", Long.toHexString(u.passwordChanged));
        o.addProperty("mobilePhone", u.mobilePhone);
        o.addProperty("landlinePhone", u.landlinePhone);
        StoredFile pic = u.pictureFileId == null ? null : files.get(u.pictureFileId);
        o.add("picture", picture(pic, u.id));
        o.addProperty("profilePicture", pic == null ? null : filePath(pic.id));
        o.addProperty("receiveEmailForNewDealsAndRelplies", u.receiveEmail);
        o.addProperty("title", u.title);
        o.addProperty("termsAndConditionsID", Json.integer(seed, "termsAndConditionsID", 1));
        if (u.lastLogin > 0) o.addProperty("lastLoginDate", Json.date(u.lastLogin));
        o.addProperty("passwordExpirationDate", Json.date(u.passwordChanged + 86_400_000L * 365));
        o.addProperty("accessFailedCount", 0);
        o.addProperty("lockoutEnabled", false);
        JsonArray assoc = new JsonArray();
        for (long cid : u.companyIds) {
            JsonObject c = companyJson(cid, u.companyId);
            if (c != null) assoc.add(c);
        }
        o.add("associatedCompanies", assoc);
        o.add("menuItems", menuItems(u));
        o.addProperty("isTCConditionsAccepted", u.tcAcceptedWeb);
        o.addProperty("isTCConditionsAcceptedInMobile", u.tcAcceptedMobile);
        o.addProperty("isTCAcceptancePeriodExceeded", u.tcPeriodExceeded);
        o.addProperty("isHelpDeskUser", u.helpDesk);
        o.add("mainCompany", companyJson(u.companyId, u.companyId));
        o.addProperty("companyPicture", (String) null);
        JsonObject company = companies.get(u.companyId);
        o.addProperty("companyAdminEmail", company == null ? null : Json.str(company, "adminEmail"));
        Set<Long> blocked = blockedByCompany.get(u.companyId);
        o.addProperty("companyHasBlockedUsers", blocked != null && !blocked.isEmpty());
        return o;
    }

    /** A short User for createdBy / seller / buyer fields. */
    JsonObject userBrief(long userId) {
        User u = users.get(userId);
        if (u == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("fullName", u.fullName);
        o.addProperty("email", u.email);
        o.addProperty("title", u.title);
        o.addProperty("typeID", u.typeID);
        o.addProperty("userTypeName", u.userTypeName);
        o.addProperty("companyName", companyName(u.companyId));
        o.add("mainCompany", companyJson(u.companyId, u.companyId));
        o.addProperty("profilePicture", u.pictureFileId == null ? null : filePath(u.pictureFileId));
        o.addProperty("isHelpDeskUser", u.helpDesk);
        return o;
    }

    /** ChatMember as seen by the viewer. */
    JsonObject chatMember(long userId, long viewerId) {
        User u = users.get(userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        if (u == null) {
            o.addProperty("displayName", "Unknown user");
            return o;
        }
        User viewer = users.get(viewerId);
        o.addProperty("displayName", u.fullName);
        o.addProperty("companyName", companyName(u.companyId));
        o.addProperty("companyAvatarUrl", (String) null);
        o.addProperty("userAvatarUrl", u.pictureFileId == null ? null : fileUrl(u.pictureFileId));
        o.addProperty("userPosition", u.title);
        o.addProperty("type", u.typeID);
        o.addProperty("isAvailable", u.active);
        o.addProperty("isBlocked", viewer != null && (isBlocked(u.id, viewer.companyId) || isBlocked(viewer.id, u.companyId)));
        o.addProperty("isChatAvailable", chatAvailable(u));
        o.addProperty("invitedBy", 0);
        return o;
    }

    /** Users visible to everyone else (not the viewer, active). */
    List<User> otherUsers(long viewerId) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id != viewerId && u.active) out.add(u);
        }
        return out;
    }
}
