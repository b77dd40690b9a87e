// Backend stand-in for the app's servers (token server, mobile/chat APIs, SignalR hub): not a real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * The chat API (ChatEndpoints, base ".../chat/api/V2/"): conversations, messages, statuses,
 * attachments, users and the chat view of offers. Every path needs a valid bearer token.
 */
final class ChatApi {

    private static final int DEFAULT_TAKE = 20;

    private final Store store;
    Hub hub;

    ChatApi(Store store) {
        this.store = store;
    }

    MockResponse handle(Http.Req r) {
        String a = r.seg(0), b = r.seg(1);
        String m = r.method;
        int n = r.seg.size();
        if (a == null) return notFound(r);
        switch (a) {
            case "User":
                if (m.equals("GET") && "UserState".equals(b) && n == 2) return userState(r);
                if (m.equals("GET") && "Search".equals(b) && n == 3) return searchUsers(r, r.seg(2));
                break;
            case "UserSettings":
                if (m.equals("GET") && "RecentUsers".equals(b) && n == 2) return recentUsers(r);
                break;
            case "Conversation":
                if (n == 1) {
                    if (m.equals("POST")) return createGroup(r);
                    if (m.equals("PUT")) return updateGroup(r);
                    if (m.equals("DELETE")) return deleteConversation(r);
                    break;
                }
                if ("AllLite".equals(b) || "GeneralLite".equals(b)) {
                    boolean general = "GeneralLite".equals(b);
                    if (m.equals("GET") && n == 4) {
                        return list(r, general ? Filter.GENERAL : Filter.ALL, null, 0, r.segLong(2), (int) r.segLong(3));
                    }
                    if (m.equals("POST") && n == 3 && "Search".equals(r.seg(2))) {
                        JsonObject s = r.obj();
                        return list(r, general ? Filter.GENERAL : Filter.ALL, Json.str(s, "searchText"),
                                Json.lng(s, "filterId", 0), Json.lng(s, "from", 0), Json.integer(s, "take", 0));
                    }
                    break;
                }
                if ("HelpdeskLite".equals(b) && m.equals("GET") && n == 2) {
                    return list(r, Filter.HELPDESK, null, 0, 0, Integer.MAX_VALUE);
                }
                if ("GetOrCreatePersonal".equals(b) && m.equals("POST") && n == 2) return getOrCreatePersonal(r);
                if ("Personal".equals(b) && "Hide".equals(r.seg(2)) && m.equals("POST") && n == 4) return hide(r, r.seg(3));
                if ("Users".equals(b) && n == 2) {
                    if (m.equals("POST")) return addUsers(r);
                    if (m.equals("DELETE")) return removeUsers(r);
                    break;
                }
                if ("ActionRequired".equals(b) && m.equals("PUT") && n == 2) return actionRequired(r);
                if (m.equals("GET") && n == 2) return conversation(r, b);
                break;
            case "Messages":
                if ("FromDate".equals(b) && m.equals("GET") && n == 2) return messagesFromDate(r);
                if ("ByDate".equals(b) && m.equals("GET") && n == 2) return messagesByDate(r);
                if ("Status".equals(b) && n == 2) {
                    if (m.equals("PUT")) return updateStatuses(r);
                    if (m.equals("POST")) return receipts(r);
                }
                break;
            case "ConversationFile":
                if ("Attachment".equals(b) && m.equals("POST") && n == 3) return upload(r, r.seg(2));
                if ("Attachments".equals(b) && m.equals("GET") && n == 3) return attachments(r, r.seg(2));
                break;
            case "Offer":
                if ("List".equals(b) && m.equals("GET") && n == 4) {
                    return offers(r, null, r.segLong(2), (int) r.segLong(3), false);
                }
                if ("SearchOffers".equals(b) && m.equals("GET") && n == 2) {
                    return offers(r, r.q("filter"), r.qLong("pageNumber", 1), (int) r.qLong("pageSize", DEFAULT_TAKE), true);
                }
                if ("ConversationsLite".equals(b)) {
                    if (m.equals("GET") && n == 5) {
                        return list(r, Filter.OFFER, null, 0, r.segLong(3), (int) r.segLong(4), r.segLong(2));
                    }
                    if (m.equals("POST") && n == 3 && "Search".equals(r.seg(2))) {
                        JsonObject s = r.obj();
                        return list(r, Filter.OFFER, Json.str(s, "searchText"), Json.lng(s, "filterId", 0),
                                Json.lng(s, "from", 0), Json.integer(s, "take", 0), Json.lng(s, "offerId", 0));
                    }
                }
                if ("CreateDealConversation".equals(b) && m.equals("POST") && n == 2) return createDeal(r);
                if ("MoveConversationToDeal".equals(b) && m.equals("POST") && n == 2) return moveToDeal(r);
                break;
            default:
                break;
        }
        return notFound(r);
    }

    private static MockResponse notFound(Http.Req r) {
        return Http.error(404, "No chat endpoint " + r.method + " /" + String.join("/", r.seg));
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    Store.Conv conv(String id) {
        Store.Conv c = id == null ? null : store.convs.get(id);
        if (c == null) throw new Http.Reply(Http.fail("Conversation not found"));
        return c;
    }

    Store.Conv memberConv(String id, long userId) {
        Store.Conv c = conv(id);
        if (!c.members.contains(userId)) throw new Http.Reply(Http.fail("You are not a member of this conversation"));
        return c;
    }

    private static long otherMember(Store.Conv c, long viewer) {
        for (long id : c.members) if (id != viewer) return id;
        return viewer;
    }

    /** Milliseconds of a time cursor; 0 or less means "now". Values in seconds are scaled. */
    static long cursor(long from) {
        if (from <= 0) return Long.MAX_VALUE;
        if (from < 100_000_000_000L) return from * 1000;
        return from;
    }

    int unread(Store.Conv c, long viewer) {
        int n = 0;
        for (Store.Msg m : c.messages) {
            if (m.creatorId != viewer && !m.read.containsKey(viewer)) n++;
        }
        return n;
    }

    String offerName(long offerId) {
        Store.Offer o = store.offers.get(offerId);
        return o == null ? null : Json.str(o.body, "name");
    }

    String title(Store.Conv c, long viewer) {
        if (c.type != 1) return c.title;
        Store.User other = store.user(otherMember(c, viewer));
        return other == null ? c.title : other.fullName;
    }

    JsonObject summary(Store.Conv c, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("type", c.type);
        o.addProperty("title", title(c, viewer));
        String description;
        String image;
        if (c.type == 1) {
            Store.User other = store.user(otherMember(c, viewer));
            description = other == null ? "" : store.companyName(other.companyId);
            image = other == null || other.pictureFileId == null ? null : store.fileUrl(other.pictureFileId);
        } else {
            List<String> names = new ArrayList<>();
            for (long id : c.members) {
                Store.User u = store.user(id);
                if (u != null) names.add(u.fullName);
            }
            description = String.join(", ", names);
            image = store.fileUrl(c.imageFileId);
        }
        o.addProperty("description", description);
        o.addProperty("imageUrl", image);
        o.addProperty("companyImageUrl", (String) null);
        o.addProperty("offerId", c.offerId);
        o.addProperty("offerName", c.offerId == 0 ? null : offerName(c.offerId));
        Store.Msg last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        o.addProperty("lastMessage", last == null ? null : last.data);
        o.addProperty("createDate", c.createDate);
        o.addProperty("modifyDate", c.modifyDate);
        o.addProperty("unreadCount", unread(c, viewer));
        o.addProperty("actionRequired", c.actionRequired.contains(viewer));
        o.addProperty("isMoved", c.moved);
        o.addProperty("muteConversation", false);
        o.addProperty("isHelpdeskChat", c.helpdesk);
        return o;
    }

    JsonObject conversationJson(Store.Conv c, long viewer) {
        JsonObject s = summary(c, viewer);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("imageUrl", s.get("imageUrl").isJsonNull() ? null : s.get("imageUrl").getAsString());
        o.addProperty("title", title(c, viewer));
        o.add("creator", store.chatMember(c.creatorId, viewer));
        o.addProperty("name", c.title);
        o.add("offerName", s.get("offerName"));
        o.add("lastMessage", s.get("lastMessage"));
        JsonArray users = new JsonArray();
        for (long id : c.members) users.add(store.chatMember(id, viewer));
        o.add("userList", users);
        o.add("messages", new JsonArray());
        o.addProperty("createDate", c.createDate);
        o.addProperty("modifyDate", c.modifyDate);
        o.addProperty("offerId", c.offerId);
        o.addProperty("type", c.type);
        o.addProperty("unreadCount", unread(c, viewer));
        o.addProperty("actionRequired", c.actionRequired.contains(viewer));
        o.addProperty("muteConversation", false);
        o.addProperty("isMoved", c.moved);
        o.addProperty("isHelpdeskChat", c.helpdesk);
        return o;
    }

    JsonObject fileJson(Store.StoredFile f, String convId, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("conversationFileId", f.id);
        o.addProperty("conversationId", convId);
        o.addProperty("fileName", f.name);
        o.addProperty("fileSize", f.bytes.length);
        o.addProperty("mimeType", f.contentType);
        int dot = f.name.lastIndexOf('.');
        o.addProperty("extension", dot < 0 ? "" : f.name.substring(dot));
        o.addProperty("created", f.created);
        o.addProperty("modified", f.created);
        o.addProperty("creatorId", f.creatorId);
        o.addProperty("downloadUrl", store.fileUrl(f.id));
        int type = attachmentType(f);
        o.addProperty("imageThumbnailDownloadUrl", type == 3 ? store.thumbnailUrl(f.id) : null);
        o.add("creator", store.chatMember(f.creatorId, viewer));
        o.addProperty("attachmentType", type);
        return o;
    }

    /** 0 pdf, 1 word, 2 excel, 3 image, 4 other. */
    static int attachmentType(Store.StoredFile f) {
        String t = f.contentType == null ? "" : f.contentType.toLowerCase();
        String n = f.name.toLowerCase();
        if (t.startsWith("image/")) return 3;
        if (t.contains("pdf") || n.endsWith(".pdf")) return 0;
        if (t.contains("word") || n.endsWith(".doc") || n.endsWith(".docx")) return 1;
        if (t.contains("excel") || t.contains("spreadsheet") || n.endsWith(".xls") || n.endsWith(".xlsx")) return 2;
        return 4;
    }

    JsonObject messageJson(Store.Msg m, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("conversationId", m.convId);
        o.addProperty("createdOn", m.createdOn);
        o.add("creator", store.chatMember(m.creatorId, viewer));
        o.addProperty("data", m.data);
        o.addProperty("tempMessageId", m.tempId);
        o.addProperty("messageType", m.type);
        o.add("status", receiptsJson(m, viewer));
        if (m.fileId != null) {
            Store.StoredFile f = store.files.get(m.fileId);
            if (f != null) o.add("attachment", fileJson(f, m.convId, viewer));
        }
        return o;
    }

    /** The creator heads both lists: a message counts as delivered to and read by its sender. */
    JsonObject receiptsJson(Store.Msg m, long viewer) {
        JsonArray delivered = new JsonArray();
        delivered.add(store.chatMember(m.creatorId, viewer));
        for (long id : m.delivered.keySet()) delivered.add(store.chatMember(id, viewer));
        JsonArray read = new JsonArray();
        read.add(store.chatMember(m.creatorId, viewer));
        for (long id : m.read.keySet()) read.add(store.chatMember(id, viewer));
        JsonObject o = new JsonObject();
        o.add("delivered", delivered);
        o.add("read", read);
        o.addProperty("messageId", m.id);
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // Shared operations (also used by the hub)

    /** Stores a message, moves the conversation up and tells the members through the hub. */
    Store.Msg post(Store.Conv c, long creatorId, String text, int type, String tempId, String fileId, Object exceptConn,
                   boolean exceptCreator) {
        Store.Msg m = new Store.Msg();
        m.id = Store.newKey();
        m.convId = c.id;
        m.creatorId = creatorId;
        m.data = text;
        m.type = type;
        m.createdOn = store.now();
        m.tempId = tempId;
        m.fileId = fileId;
        c.messages.add(m);
        store.msgs.put(m.id, m);
        c.modifyDate = m.createdOn;
        c.hiddenFor.clear();
        if (hub != null) {
            for (long member : c.members) {
                if (exceptCreator && member == creatorId) continue;
                hub.sendToUser(member, "SendBroadcastMessage", Hub.envelope(messageJson(m, member)), exceptConn);
            }
        }
        return m;
    }

    /**
     * Records one delivered (1) or read (2) receipt of the user and tells the message's creator
     * through the hub. Returns false when nothing changed.
     */
    boolean setStatus(long userId, String messageId, int status) {
        Store.Msg m = store.msgs.get(messageId);
        if (m == null || m.creatorId == userId) return false;
        Store.Conv c = store.convs.get(m.convId);
        if (c == null || !c.members.contains(userId)) return false;
        long now = store.now();
        boolean changed = false;
        if (status >= 1 && !m.delivered.containsKey(userId)) {
            m.delivered.put(userId, now);
            changed = true;
        }
        if (status >= 2 && !m.read.containsKey(userId)) {
            m.read.put(userId, now);
            changed = true;
        }
        if (changed && hub != null) {
            JsonObject u = new JsonObject();
            u.addProperty("conversationId", m.convId);
            u.addProperty("messageId", m.id);
            u.addProperty("modifyTime", now);
            u.addProperty("status", status >= 2 ? 2 : 1);
            u.addProperty("userId", userId);
            u.addProperty("tempMessageId", m.tempId);
            hub.sendToUser(m.creatorId, "UpdateMessageStatus", Hub.envelope(u), null);
        }
        return changed;
    }

    private void memberListUpdate(Store.Conv c, List<Long> added, List<Long> removed) {
        if (hub == null) return;
        Set<Long> audience = new LinkedHashSet<>(c.members);
        audience.addAll(removed);
        for (long viewer : audience) {
            JsonArray members = new JsonArray();
            for (long id : c.members) members.add(store.chatMember(id, viewer));
            JsonArray gone = new JsonArray();
            for (long id : removed) gone.add(store.chatMember(id, viewer));
            JsonObject o = new JsonObject();
            o.addProperty("conversationId", c.id);
            o.add("memberList", members);
            o.add("removedMemberList", gone);
            hub.sendToUser(viewer, "MemberListUpdate", Hub.envelope(o), null);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Users

    private MockResponse userState(Http.Req r) {
        long me = r.userId;
        JsonArray unreadMessages = new JsonArray();
        JsonArray actionRequired = new JsonArray();
        JsonArray unreadConversations = new JsonArray();
        for (Store.Conv c : store.convs.values()) {
            if (!c.members.contains(me)) continue;
            boolean any = false;
            for (Store.Msg m : c.messages) {
                if (m.creatorId != me && !m.read.containsKey(me)) {
                    unreadMessages.add(m.id);
                    any = true;
                }
            }
            if (any) unreadConversations.add(c.id);
            if (c.actionRequired.contains(me)) actionRequired.add(c.id);
        }
        return Http.ok(Json.obj("unreadMessageIds", unreadMessages,
                "actionRequiredConversationIds", actionRequired,
                "unreadConversationsIds", unreadConversations));
    }

    private MockResponse searchUsers(Http.Req r, String filter) {
        JsonArray out = new JsonArray();
        for (Store.User u : store.otherUsers(r.userId)) {
            if (Json.matches(filter, u.fullName, u.email, store.companyName(u.companyId))) {
                out.add(store.chatMember(u.id, r.userId));
            }
        }
        return Http.ok(out);
    }

    private MockResponse recentUsers(Http.Req r) {
        List<Store.Conv> personal = new ArrayList<>();
        for (Store.Conv c : store.convs.values()) {
            if (c.type == 1 && c.members.contains(r.userId) && c.members.size() == 2 && !c.messages.isEmpty()) personal.add(c);
        }
        personal.sort(Comparator.comparingLong((Store.Conv c) -> c.modifyDate).reversed());
        JsonArray out = new JsonArray();
        Set<Long> seen = new LinkedHashSet<>();
        for (Store.Conv c : personal) {
            long other = otherMember(c, r.userId);
            if (!seen.add(other)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", other);
            o.addProperty("conversationId", c.id);
            o.addProperty("timeStamp", Json.date(c.modifyDate));
            o.add("user", store.chatMember(other, r.userId));
            out.add(o);
        }
        return Http.ok(out);
    }

    // ---------------------------------------------------------------------------------------------
    // Conversation lists

    enum Filter { ALL, GENERAL, HELPDESK, OFFER }

    private MockResponse list(Http.Req r, Filter filter, String text, long filterId, long from, int take) {
        return list(r, filter, text, filterId, from, take, 0);
    }

    /**
     * Conversations of the user, newest change first, those changed before the cursor "from"
     * (milliseconds; 0 = now), at most "take". filterId 1 keeps unread ones, 2 those marked
     * action-required.
     */
    private MockResponse list(Http.Req r, Filter filter, String text, long filterId, long from, int take, long offerId) {
        long me = r.userId;
        long before = cursor(from);
        if (take <= 0) take = DEFAULT_TAKE;
        List<Store.Conv> cs = new ArrayList<>();
        for (Store.Conv c : store.convs.values()) {
            if (!c.members.contains(me) || c.hiddenFor.contains(me)) continue;
            if (filter == Filter.GENERAL && (c.offerId != 0 || c.helpdesk)) continue;
            if (filter == Filter.HELPDESK && !c.helpdesk) continue;
            if (filter == Filter.OFFER && c.offerId != offerId) continue;
            if (c.modifyDate >= before) continue;
            if (filterId == 1 && unread(c, me) == 0) continue;
            if (filterId == 2 && !c.actionRequired.contains(me)) continue;
            if (text != null && !text.isEmpty()) {
                Store.Msg last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
                JsonObject s = summary(c, me);
                if (!Json.matches(text, title(c, me), Json.str(s, "description"), Json.str(s, "offerName"),
                        last == null ? null : last.data)) continue;
            }
            cs.add(c);
        }
        cs.sort(Comparator.comparingLong((Store.Conv c) -> c.modifyDate).reversed());
        JsonArray out = new JsonArray();
        for (Store.Conv c : cs) {
            if (out.size() >= take) break;
            out.add(summary(c, me));
        }
        return Http.ok(out);
    }

    // ---------------------------------------------------------------------------------------------
    // Conversations

    private MockResponse conversation(Http.Req r, String id) {
        return Http.ok(conversationJson(memberConv(id, r.userId), r.userId));
    }

    private Store.Conv newConv(int type, long creator, List<Long> members) {
        Store.Conv c = new Store.Conv();
        c.id = Store.newKey();
        c.type = type;
        c.creatorId = creator;
        c.createDate = store.now();
        c.modifyDate = c.createDate;
        c.members.add(creator);
        for (long id : members) if (!c.members.contains(id)) c.members.add(id);
        store.convs.put(c.id, c);
        return c;
    }

    private Store.User recipient(long id, long me) {
        Store.User u = store.user(id);
        if (u == null || !u.active) throw new Http.Reply(Http.fail("The user was not found"));
        if (id == me) throw new Http.Reply(Http.fail("You cannot start a conversation with yourself"));
        Store.User self = store.user(me);
        if (store.isBlocked(id, self.companyId) || store.isBlocked(me, u.companyId)) {
            throw new Http.Reply(Http.fail("This user is blocked"));
        }
        return u;
    }

    private MockResponse getOrCreatePersonal(Http.Req r) {
        long other = Json.lng(r.obj(), "recipientId", 0);
        Store.User u = recipient(other, r.userId);
        for (Store.Conv c : store.convs.values()) {
            if (c.type == 1 && c.offerId == 0 && c.members.size() == 2
                    && c.members.contains(r.userId) && c.members.contains(other)) {
                c.hiddenFor.remove(r.userId);
                return Http.ok(conversationJson(c, r.userId));
            }
        }
        Store.Conv c = newConv(1, r.userId, List.of(other));
        c.helpdesk = u.helpDesk || store.user(r.userId).helpDesk;
        return Http.ok(conversationJson(c, r.userId));
    }

    private MockResponse createDeal(Http.Req r) {
        JsonObject b = r.obj();
        long offerId = Json.lng(b, "offerId", 0);
        long other = Json.lng(b, "recipientId", 0);
        if (!store.offers.containsKey(offerId)) return Http.fail("The offer was not found");
        recipient(other, r.userId);
        for (Store.Conv c : store.convs.values()) {
            if (c.type == 1 && c.offerId == offerId && c.members.size() == 2
                    && c.members.contains(r.userId) && c.members.contains(other)) {
                c.hiddenFor.remove(r.userId);
                return Http.ok(conversationJson(c, r.userId));
            }
        }
        Store.Conv c = newConv(1, r.userId, List.of(other));
        c.offerId = offerId;
        return Http.ok(conversationJson(c, r.userId));
    }

    private MockResponse moveToDeal(Http.Req r) {
        JsonObject b = r.obj();
        Store.Conv c = memberConv(Json.str(b, "conversationId"), r.userId);
        long offerId = Json.lng(b, "offerId", 0);
        if (!store.offers.containsKey(offerId)) return Http.fail("The offer was not found");
        c.offerId = offerId;
        c.moved = true;
        c.modifyDate = store.now();
        return Http.ok(conversationJson(c, r.userId));
    }

    private static String partText(List<Http.Part> parts, String name) {
        for (Http.Part p : parts) if (name.equals(p.name)) return p.text();
        return null;
    }

    private static Http.Part filePart(List<Http.Part> parts) {
        for (Http.Part p : parts) if (p.fileName != null) return p;
        return null;
    }

    private MockResponse createGroup(Http.Req r) {
        List<Http.Part> parts = r.parts();
        String title = partText(parts, "title");
        if (title == null || title.trim().isEmpty()) return Http.fail("The group needs a title");
        List<Long> members = new ArrayList<>();
        for (Http.Part p : parts) {
            if (!"users".equals(p.name) && !"users[]".equals(p.name)) continue;
            for (String s : p.text().split(",")) {
                try {
                    long id = Long.parseLong(s.trim());
                    recipient(id, r.userId);
                    members.add(id);
                } catch (NumberFormatException e) {
                    return Http.fail("Bad user id: " + s);
                }
            }
        }
        if (members.isEmpty()) return Http.fail("The group needs members");
        Store.Conv c = newConv(3, r.userId, members);
        c.title = title.trim();
        Http.Part image = filePart(parts);
        if (image != null) c.imageFileId = store.saveFile(image.fileName, image.contentType, image.bytes, r.userId).id;
        post(c, r.userId, store.user(r.userId).fullName + " created the group \"" + c.title + "\"", 1, null, null, null, false);
        memberListUpdate(c, c.members, List.of());
        return Http.ok(conversationJson(c, r.userId));
    }

    private MockResponse updateGroup(Http.Req r) {
        List<Http.Part> parts = r.parts();
        Store.Conv c = memberConv(partText(parts, "conversationId"), r.userId);
        if (c.type != 3) return Http.fail("Only groups can be edited");
        String title = partText(parts, "title");
        if (title != null && !title.trim().isEmpty()) c.title = title.trim();
        String changed = partText(parts, "imageChangedOrDeleted");
        Http.Part image = filePart(parts);
        if (image != null) {
            c.imageFileId = store.saveFile(image.fileName, image.contentType, image.bytes, r.userId).id;
        } else if ("true".equalsIgnoreCase(changed)) {
            c.imageFileId = null;
        }
        c.modifyDate = store.now();
        memberListUpdate(c, List.of(), List.of());
        return Http.ok(conversationJson(c, r.userId));
    }

    private MockResponse deleteConversation(Http.Req r) {
        Store.Conv c = memberConv(r.q("conversationId"), r.userId);
        if (c.type == 3 && c.creatorId != r.userId) return Http.fail("Only the group's creator can delete it");
        store.convs.remove(c.id);
        for (Store.Msg m : c.messages) store.msgs.remove(m.id);
        if (hub != null) {
            for (long member : c.members) hub.sendToUser(member, "NotificateDeleteConversation", Hub.envelope(c.id), null);
        }
        return Http.ok(null);
    }

    private MockResponse hide(Http.Req r, String id) {
        Store.Conv c = memberConv(id, r.userId);
        if (c.type != 1) return Http.fail("Only personal conversations can be hidden");
        c.hiddenFor.add(r.userId);
        if (hub != null) hub.sendToUser(r.userId, "NotificateDeleteConversation", Hub.envelope(c.id), null);
        return Http.ok(null);
    }

    private MockResponse addUsers(Http.Req r) {
        JsonObject b = r.obj();
        Store.Conv c = memberConv(Json.str(b, "conversationId"), r.userId);
        if (c.type != 3) return Http.fail("Members can only be added to groups");
        List<Long> added = new ArrayList<>();
        for (long id : Json.longs(b, "users")) {
            recipient(id, r.userId);
            if (!c.members.contains(id)) {
                c.members.add(id);
                added.add(id);
            }
        }
        for (long id : added) {
            post(c, id, store.user(id).fullName + " joined the group", 2, null, null, null, false);
        }
        memberListUpdate(c, added, List.of());
        return Http.ok(null);
    }

    private MockResponse removeUsers(Http.Req r) {
        Store.Conv c = memberConv(r.q("conversationId"), r.userId);
        if (c.type != 3) return Http.fail("Members can only be removed from groups");
        long target = r.qLong("userId", r.userId);
        if (target != r.userId && c.creatorId != r.userId) return Http.fail("Only the group's creator can remove members");
        if (!c.members.contains(target)) return Http.fail("The user is not a member");
        c.members.remove(target);
        c.actionRequired.remove(target);
        Store.User u = store.user(target);
        String text = target == r.userId ? u.fullName + " left the group" : u.fullName + " was removed from the group";
        if (c.members.isEmpty()) {
            store.convs.remove(c.id);
        } else {
            if (c.creatorId == target) c.creatorId = c.members.get(0);
            post(c, target, text, 3, null, null, null, false);
        }
        memberListUpdate(c, List.of(), List.of(target));
        return Http.ok(null);
    }

    private MockResponse actionRequired(Http.Req r) {
        Store.Conv c = memberConv(r.q("conversationId"), r.userId);
        boolean on = r.qBool("isActionRequired", false);
        if (on) c.actionRequired.add(r.userId); else c.actionRequired.remove(r.userId);
        if (hub != null) {
            JsonObject o = new JsonObject();
            o.addProperty("actionRequired", on);
            o.addProperty("conversationId", c.id);
            hub.sendToUser(r.userId, "NotificateActionRequiredChanged", Hub.envelope(o), null);
        }
        return Http.ok(null);
    }

    // ---------------------------------------------------------------------------------------------
    // Messages

    /** Up to "take" messages created before "from", newest first. */
    private MockResponse messagesFromDate(Http.Req r) {
        Store.Conv c = memberConv(r.q("conversationId"), r.userId);
        long before = cursor(r.qLong("from", 0));
        int take = (int) r.qLong("take", DEFAULT_TAKE);
        JsonArray out = new JsonArray();
        for (int i = c.messages.size() - 1; i >= 0 && out.size() < take; i--) {
            Store.Msg m = c.messages.get(i);
            if (m.createdOn < before) out.add(messageJson(m, r.userId));
        }
        return Http.ok(out);
    }

    /** Messages created after "from" up to "to" (inclusive), oldest first. */
    private MockResponse messagesByDate(Http.Req r) {
        Store.Conv c = memberConv(r.q("conversationId"), r.userId);
        long from = cursor(r.qLong("from", 0));
        long to = r.q("to") == null ? Long.MAX_VALUE : cursor(r.qLong("to", 0));
        if (from == Long.MAX_VALUE) from = 0;
        JsonArray out = new JsonArray();
        for (Store.Msg m : c.messages) {
            if (m.createdOn > from && m.createdOn <= to) out.add(messageJson(m, r.userId));
        }
        return Http.ok(out);
    }

    private MockResponse updateStatuses(Http.Req r) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) return Http.error(400, "Expected a list of message statuses");
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            String id = Json.str(s, "messageId");
            setStatus(r.userId, id, Json.integer(s, "newStatus", 0));
            Store.Msg m = store.msgs.get(id);
            if (m != null && store.convs.containsKey(m.convId) && store.convs.get(m.convId).members.contains(r.userId)) {
                out.add(messageJson(m, r.userId));
            }
        }
        return Http.ok(out);
    }

    private MockResponse receipts(Http.Req r) {
        JsonObject b = r.obj();
        Store.Conv c = memberConv(Json.str(b, "conversationId"), r.userId);
        JsonArray out = new JsonArray();
        for (String id : Json.strings(b, "messageIds")) {
            Store.Msg m = store.msgs.get(id);
            if (m != null && m.convId.equals(c.id)) out.add(receiptsJson(m, r.userId));
        }
        return Http.ok(out);
    }

    // ---------------------------------------------------------------------------------------------
    // Attachments

    private MockResponse upload(Http.Req r, String convId) {
        Store.Conv c = memberConv(convId, r.userId);
        if (c.type != 1 && c.type != 3) return Http.fail("This conversation is closed");
        Http.Part p = filePart(r.parts());
        if (p == null || p.bytes.length == 0) return Http.fail("The file is empty");
        if (p.bytes.length > 5000L * 1024) return Http.fail("The file is too large");
        Store.StoredFile f = store.saveFile(p.fileName, p.contentType, p.bytes, r.userId);
        Store.Msg m = post(c, r.userId, f.name, 4, null, f.id, null, true);
        return Http.ok(messageJson(m, r.userId));
    }

    private MockResponse attachments(Http.Req r, String convId) {
        Store.Conv c = memberConv(convId, r.userId);
        JsonArray out = new JsonArray();
        for (int i = c.messages.size() - 1; i >= 0; i--) {
            Store.Msg m = c.messages.get(i);
            if (m.fileId == null) continue;
            Store.StoredFile f = store.files.get(m.fileId);
            if (f != null) out.add(fileJson(f, c.id, r.userId));
        }
        return Http.ok(out);
    }

    // ---------------------------------------------------------------------------------------------
    // Offers (chat view)

    /** Original, sent offers the user owns or received, or has a deal conversation about. */
    private List<Store.Offer> offersOf(long me) {
        Set<Long> ids = new LinkedHashSet<>();
        for (Store.Offer o : store.offers.values()) {
            if (o.draft || o.parentId != 0) continue;
            if (o.ownerId == me || o.recipients.contains(me)) ids.add(o.id);
        }
        for (Store.Conv c : store.convs.values()) {
            if (c.offerId != 0 && c.members.contains(me) && store.offers.containsKey(c.offerId)) ids.add(c.offerId);
        }
        List<Store.Offer> out = new ArrayList<>();
        for (long id : ids) out.add(store.offers.get(id));
        return out;
    }

    JsonObject conversationOffer(Store.Offer o, long me) {
        int count = 0, unread = 0, action = 0;
        long modify = o.modified;
        Set<Long> users = new LinkedHashSet<>();
        for (Store.Conv c : store.convs.values()) {
            if (c.offerId != o.id || !c.members.contains(me)) continue;
            count++;
            unread += unread(c, me);
            if (c.actionRequired.contains(me)) action++;
            users.addAll(c.members);
            modify = Math.max(modify, c.modifyDate);
        }
        users.remove(me);
        JsonObject j = new JsonObject();
        j.addProperty("id", String.valueOf(o.id));
        j.addProperty("offerId", o.id);
        j.addProperty("name", Json.str(o.body, "name"));
        j.addProperty("createdOn", o.created);
        j.addProperty("modifyDate", modify);
        long validity = Json.parseDate(Json.str(o.body, "validityDate"));
        j.addProperty("validityDate", Math.max(validity, 0));
        JsonObject tz = store.timeZone(Json.lng(o.body, "validityTimeZoneID", 0));
        j.addProperty("validityTimeZoneName", tz == null ? null : Json.str(tz, "name"));
        j.addProperty("validityTimeZoneOffsetName", tz == null ? null : Json.str(tz, "offsetName"));
        j.addProperty("conversationCount", count);
        j.addProperty("unreadCount", unread);
        j.addProperty("userCount", users.size());
        j.addProperty("actionRequredCount", action);
        j.addProperty("typeId", Json.integer(o.body, "typeID", 0));
        return j;
    }

    /**
     * "from" is a time cursor (milliseconds of the last item's change) or, when small, a 1-based
     * page number; "take" is the page size. A keyword filters by offer name.
     */
    private MockResponse offers(Http.Req r, String keyword, long from, int take, boolean paged) {
        long me = r.userId;
        if (take <= 0) take = DEFAULT_TAKE;
        List<JsonObject> all = new ArrayList<>();
        for (Store.Offer o : offersOf(me)) {
            if (!Json.matches(keyword, Json.str(o.body, "name"))) continue;
            all.add(conversationOffer(o, me));
        }
        all.sort(Comparator.comparingLong((JsonObject j) -> j.get("modifyDate").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        if (paged || (from > 0 && from < 1_000_000)) {
            long page = Math.max(from, 1);
            for (int i = (int) ((page - 1) * take); i < all.size() && out.size() < take; i++) out.add(all.get(i));
        } else {
            long before = cursor(from);
            for (JsonObject j : all) {
                if (out.size() >= take) break;
                if (j.get("modifyDate").getAsLong() < before) out.add(j);
            }
        }
        return Http.ok(out);
    }
}
