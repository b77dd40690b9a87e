// Backend stand-in for the app's servers (token server, mobile/chat APIs, SignalR hub): not a real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;

/**
 * The mobile API (base ".../api/V4/"): OfferApi (bearer token) and AppApi (public). As in the
 * app's interfaces, a path is the method name; one id goes in the path ("name/{id}"), a request
 * object in the body.
 */
final class MobileApi {

    private static final int DEFAULT_PAGE_SIZE = 20;

    private final Store store;
    private final ChatApi chat;

    MobileApi(Store store, ChatApi chat) {
        this.store = store;
        this.chat = chat;
    }

    /** AppApi methods: no bearer token needed. */
    boolean isPublic(Http.Req r) {
        String name = r.seg(0);
        return "getConfigurations".equals(name) || "deleteToken".equals(name) || "getUpdateInfo".equals(name)
                || "forgotPassword".equals(name);
    }

    MockResponse handle(Http.Req r) {
        String name = r.seg(0);
        if (name == null) return notFound(r);
        boolean get = "GET".equals(r.method), post = "POST".equals(r.method);
        int n = r.seg.size();
        if (n == 1 && get) {
            switch (name) {
                case "getConfigurations": return Http.ok(Json.objOf(store.seed, "features"));
                case "getUpdateInfo": return Http.ok(Json.objOf(store.seed, "appVersion"));
                case "getService":
                case "getUser": return Http.ok(store.userJson(me(r)));
                case "getDropdownItems": return dropdownItems(r);
                case "getCompanies": return companies(r);
                case "getAllCountries": return Http.ok(Json.arrOf(store.seed, "countries").deepCopy());
                case "getSearchesCount": return searchesCount(r);
                case "getNotificationsCount": return notificationsCount(r);
                case "getApiRequest": return badge(r);
                case "getUserDetails": return userDetails(r);
                case "getCommodities": return Http.ok(Json.arrOf(store.seed, "commodities").deepCopy());
                case "getSearchLookups": return searchLookups();
                case "getTimingRange": return timingRanges();
                case "getPrices": return prices();
                default: break;
            }
        }
        if (n == 1 && post) {
            switch (name) {
                case "deleteToken": return deleteToken(r);
                case "forgotPassword": return forgotPassword(r);
                case "updateToken": return updateToken(r);
                case "changePassword": return changePassword(r);
                case "acceptPrivacyPolicy": return acceptPrivacyPolicy(r);
                case "updateUserDetails": return updateUserDetails(r);
                case "uploadProfileImage": return uploadProfileImage(r);
                case "getBlockedUsers": return blockedUsers(r);
                case "uploadTemplateImages": return uploadTemplateImages(r);
                case "createTemplate": return createTemplate(r);
                case "addTemplateToPrivate": return addTemplateToPrivate(r);
                case "deleteTemplate": return deleteTemplate(r);
                case "getQualityTemplates": return qualityTemplates(r, false);
                case "getAllQualityTemplates": return qualityTemplates(r, true);
                case "getTradeTemplates": return tradeTemplates(r);
                case "getAllPaymentTemplates": return clauseTemplates(r, store.paymentTemplates);
                case "getAllQpTemplates": return clauseTemplates(r, store.qpTemplates);
                case "getAllGtcTemplates": return clauseTemplates(r, store.gtcTemplates);
                case "getAllOfferToTemplates": return offerToTemplates(r);
                case "createCounter": return createCounter(r);
                case "getOfferDetails": return offerDetails(r, false);
                case "getCounterDetails": return offerDetails(r, true);
                case "getUseToReplyCounter": return useToReplyCounter(r);
                case "acceptFirmOffer": return acceptFirmOffer(r);
                case "createOffer": return createOffer(r, false);
                case "saveOfferDraft": return createOffer(r, true);
                case "getNotifications": return notifications(r);
                case "askToBeInvited": return askToBeInvited(r);
                case "offerSearch": return offerSearch(r);
                case "getSentRequests": return sentRequests(r);
                case "getReceivedRequests": return receivedRequests(r);
                case "searchDrafts": return searchDrafts(r);
                case "deleteDraft": return deleteDraft(r);
                case "searchSentTrades": return searchTrades(r, true);
                case "searchReceivedTrades": return searchTrades(r, false);
                case "getSentOfferDetails": return sentTradeDetails(r, 1);
                case "getSentRfsDetails": return sentTradeDetails(r, 2);
                case "searchUsers": return searchUsers(r, false);
                case "searchTraders": return searchUsers(r, true);
                default: break;
            }
        }
        if (n == 2 && get) {
            long id = r.segLong(1);
            switch (name) {
                case "getTemplate": return Http.ok(templateJson(visibleTemplate(r, id)));
                case "getOfferTemplate": return Http.ok(templateJson(template(id)));
                case "buildPaymentTemplateRequest": return clauseTemplate(r, store.paymentTemplates, id);
                case "buildQpTemplateRequest": return clauseTemplate(r, store.qpTemplates, id);
                case "getReceivedRequest": return receivedRequest(r, id);
                case "setReceivedSearchRead": return setReceivedRead(r, id);
                case "approveInvitation": return answerInvitation(r, id, 2);
                case "declineInvitation": return answerInvitation(r, id, 3);
                case "blockInvitation": return answerInvitation(r, id, 4);
                case "getSentRequest": return sentRequest(r, id);
                case "deleteAlert": return deleteAlert(r, id);
                case "ignoreSearchResult": return ignoreSearchResult(r, id);
                case "cancelRequest": return cancelRequest(r, id);
                case "deleteNotification": return deleteSentRequest(r, id);
                case "getOffer": return offer(r, id);
                case "markOfferPending":
                case "markCounterPending": return markPending(r, id, true);
                case "unmarkOfferPending":
                case "unmarkCounterPending": return markPending(r, id, false);
                case "declineOffer":
                case "declineCounter": return decline(r, id);
                case "cancelOffer": return cancelOffer(r, id);
                case "getTradeDetailsHeader": return tradeDetailsHeader(r, id);
                default: break;
            }
        }
        if (n == 2 && post && "acceptFirmCounter".equals(name)) return acceptFirmCounter(r, r.segLong(1));
        return notFound(r);
    }

    private static MockResponse notFound(Http.Req r) {
        return Http.error(404, "No mobile API endpoint " + r.method + " /" + String.join("/", r.seg));
    }

    private Store.User me(Http.Req r) {
        return store.user(r.userId);
    }

    // ---------------------------------------------------------------------------------------------
    // Paging

    /** ChooserResponseModel {list, totalCount} of one page; pageNumber is 1-based. */
    private static JsonObject page(List<JsonObject> all, JsonObject request) {
        int number = Math.max(1, Json.integer(request, "pageNumber", 1));
        int size = Json.integer(request, "pageSize", DEFAULT_PAGE_SIZE);
        if (size <= 0) size = DEFAULT_PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < all.size() && list.size() < size; i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", all.size());
        o.add("list", list);
        return o;
    }

    private static String keyword(JsonObject request) {
        String k = Json.str(request, "keyword");
        return k == null || k.isEmpty() ? Json.str(request, "name") : k;
    }

    private static JsonObject option(long value, String label) {
        return Json.obj("value", value, "label", label);
    }

    // ---------------------------------------------------------------------------------------------
    // Start-up and counters

    private MockResponse dropdownItems(Http.Req r) {
        Store.User u = me(r);
        JsonObject d = Json.objOf(store.seed, "dropdowns");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"units", "currencies", "incoterms", "priceRelativityTypes",
                "notificationStatuses", "notificationTypes", "tradeTypes"}) {
            o.add(k, d == null ? new JsonArray() : Json.arrOf(d, k).deepCopy());
        }
        JsonArray zones = new JsonArray();
        for (JsonElement e : Json.arrOf(store.seed, "timeZones")) {
            JsonObject z = e.getAsJsonObject();
            zones.add(option(Json.lng(z, "id", 0), Json.str(z, "offsetName", "") + " " + Json.str(z, "name", "")));
        }
        o.add("timeZones", zones);
        JsonArray companies = new JsonArray();
        for (long cid : u.companyIds) companies.add(option(cid, store.companyName(cid)));
        o.add("companies", companies);
        o.add("commodities", Json.arrOf(store.seed, "commodities").deepCopy());
        o.addProperty("defaultSelectedUnitID", firstValue(o, "units"));
        o.addProperty("defaultSelectedCurrencyID", firstValue(o, "currencies"));
        o.addProperty("defaultSelectedTimeZoneID", firstValue(o, "timeZones"));
        o.addProperty("defaultSelectedIncotermID", firstValue(o, "incoterms"));
        o.addProperty("defaultSelectedPriceRelativityTypeID", firstValue(o, "priceRelativityTypes"));
        o.addProperty("defaultSelectedCompanyID", u.companyId);
        return Http.ok(o);
    }

    private static Long firstValue(JsonObject o, String list) {
        JsonArray a = Json.arrOf(o, list);
        return a.size() == 0 ? null : Json.lng(a.get(0).getAsJsonObject(), "value", 0);
    }

    /**
     * LME prices of the seed: for each contract a bid row and then an ask row (cash, 3 months and
     * their difference), as GET_PRICES reads them.
     */
    private MockResponse prices() {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arrOf(store.seed, "lmePrices")) {
            JsonObject p = e.getAsJsonObject();
            for (String side : new String[]{"bid", "ask"}) {
                JsonObject q = Json.objOf(p, side);
                if (q == null) continue;
                java.math.BigDecimal cash = new java.math.BigDecimal(Json.str(q, "cash", "0"));
                java.math.BigDecimal months = new java.math.BigDecimal(Json.str(q, "months", "0"));
                out.add(Json.obj("storyCode", Json.str(p, "storyCode"), "contract", Json.str(p, "contract"),
                        "currentPrice", cash.toPlainString(), "futurePrice", months.toPlainString(),
                        "priceDifference", months.subtract(cash).toPlainString()));
            }
        }
        return Http.ok(out);
    }

    /**
     * The companies the user trades for; a company with a fixed commission carries it.
     */
    private MockResponse companies(Http.Req r) {
        JsonArray out = new JsonArray();
        for (long cid : me(r).companyIds) {
            JsonObject c = store.companies.get(cid);
            if (c == null) continue;
            JsonObject o = option(cid, Json.str(c, "name"));
            if (c.has("commission")) o.addProperty("companyCommission", Json.integer(c, "commission", 0));
            out.add(o);
        }
        return Http.ok(out);
    }

    private MockResponse searchesCount(Http.Req r) {
        int sent = 0, received = 0;
        for (Store.Invitation i : store.invitations.values()) {
            if (i.ownerId == r.userId && !i.readByOwner) received++;
            if (i.requesterId == r.userId && !i.readByRequester && !i.deletedByRequester) sent++;
        }
        return Http.ok(Json.obj("unreadSentCount", sent, "unreadReceivedCount", received));
    }

    private MockResponse notificationsCount(Http.Req r) {
        int[] c = alertCounts(r.userId);
        return Http.ok(Json.obj("unreadCount", c[1], "pendingCount", c[2], "readCount", c[3]));
    }

    private int[] alertCounts(long userId) {
        int[] c = new int[4];
        for (Store.Alert a : store.alerts.values()) {
            if (a.userId == userId && a.status >= 1 && a.status <= 3) c[a.status]++;
        }
        return c;
    }

    /** Launcher badge: unread deal alerts + unread received requests + unread chat messages. */
    private MockResponse badge(Http.Req r) {
        int n = alertCounts(r.userId)[1];
        for (Store.Invitation i : store.invitations.values()) if (i.ownerId == r.userId && !i.readByOwner) n++;
        for (Store.Conv c : store.convs.values()) if (c.members.contains(r.userId)) n += chat.unread(c, r.userId);
        return Http.ok(Json.obj("badge", String.valueOf(n)));
    }

    // ---------------------------------------------------------------------------------------------
    // Push tokens

    private MockResponse updateToken(Http.Req r) {
        JsonObject b = r.obj();
        String token = Json.str(b, "token");
        if (token == null || token.isEmpty()) return Http.fail("The token is missing");
        long claimed = Json.lng(b, "userID", r.userId);
        if (claimed != r.userId) return Http.fail("The token belongs to another user");
        for (Store.User u : store.users.values()) u.deviceTokens.remove(token);
        me(r).deviceTokens.add(token);
        return Http.ok(null);
    }

    private MockResponse deleteToken(Http.Req r) {
        JsonObject b = r.obj();
        String token = Json.str(b, "token");
        long userId = Json.lng(b, "userID", 0);
        boolean removed = false;
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if ((userId == 0 || u.id == userId) && token != null && u.deviceTokens.remove(token)) removed = true;
            }
        }
        return Http.ok(removed);
    }

    /** Records a password reset mail for a known address (nothing is mailed). */
    private MockResponse forgotPassword(Http.Req r) {
        String email = Json.str(r.obj(), "email");
        if (email == null || !email.contains("@")) return Http.fail("Please enter a valid e-mail address");
        Store.User u = store.userByLogin(email);
        if (u == null) return Http.fail("There is no account with this e-mail address");
        u.passwordResetRequested = store.now();
        return Http.ok(null);
    }

    // ---------------------------------------------------------------------------------------------
    // Profile

    private MockResponse userDetails(Http.Req r) {
        Store.User u = me(r);
        JsonObject full = store.userJson(u);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"email", "landlinePhone", "mobilePhone", "typeID", "userTypeName",
                "passwordExpirationDate", "securityStamp", "createdDate", "modifiedData", "status", "statusName",
                "lockoutEnabled", "accessFailedCount", "lastLoginDate", "termsAndConditionsID", "id", "permission",
                "picture", "fullName", "title", "receiveEmailForNewDealsAndRelplies", "associatedCompanies",
                "mainCompany"}) {
            if (full.has(k)) o.add(k, full.get(k));
        }
        o.addProperty("linkedin", u.linkedin);
        return Http.ok(o);
    }

    private MockResponse updateUserDetails(Http.Req r) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        long id = Json.lng(b, "id", u.id);
        if (id != u.id) return Http.fail("You can only change your own profile");
        String email = Json.str(b, "email");
        if (email != null && !email.trim().isEmpty() && !email.equalsIgnoreCase(u.email)) {
            if (!email.contains("@")) return Http.fail("The e-mail address is not valid");
            Store.User other = store.userByLogin(email);
            if (other != null && other.id != u.id) return Http.fail("The e-mail address is already used");
            u.email = email.trim();
        }
        if (b.has("landlinePhone")) u.landlinePhone = Json.str(b, "landlinePhone");
        if (b.has("mobilePhone")) u.mobilePhone = Json.str(b, "mobilePhone");
        if (b.has("title")) u.title = Json.str(b, "title");
        if (b.has("linkedin")) u.linkedin = Json.str(b, "linkedin");
        if (b.has("receiveEmailForNewDealsAndRelplies")) u.receiveEmail = Json.bool(b, "receiveEmailForNewDealsAndRelplies", true);
        if (Json.bool(b, "IsProfilePictureRemoved", false)) u.pictureFileId = null;
        u.modifiedDate = store.now();
        return Http.ok(null);
    }

    /** The user accepts the terms in the app: recorded on the user, so later logins go straight in. */
    private MockResponse acceptPrivacyPolicy(Http.Req r) {
        me(r).tcAcceptedMobile = true;
        return Http.ok(null);
    }

    private MockResponse changePassword(Http.Req r) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        String current = Json.str(b, "currentPassword");
        String password = Json.str(b, "password");
        String confirm = Json.str(b, "confirmPassword");
        if (current == null || !current.equals(u.password)) return Http.fail("The current password is not correct");
        if (password == null || password.isEmpty()) return Http.fail("The new password is empty");
        if (!password.equals(confirm)) return Http.fail("The new passwords do not match");
        u.password = password;
        u.passwordChanged = store.now();
        return Http.ok(null);
    }

    private MockResponse uploadProfileImage(Http.Req r) {
        Http.Part image = null;
        for (Http.Part p : r.parts()) if (p.fileName != null) image = p;
        if (image == null || image.bytes.length == 0) return Http.fail("No picture was sent");
        Store.User u = me(r);
        u.pictureFileId = store.saveFile(image.fileName, image.contentType, image.bytes, u.id).id;
        u.modifiedDate = store.now();
        return Http.ok(store.filePath(u.pictureFileId));
    }

    /** One page (BlockedUsersRequestBody paging) of the users that the user's company blocked, by name. */
    private MockResponse blockedUsers(Http.Req r) {
        java.util.Set<Long> blocked = store.blockedByCompany.get(me(r).companyId);
        List<JsonObject> rows = new ArrayList<>();
        if (blocked != null) {
            for (long id : blocked) {
                JsonObject u = store.userBrief(id);
                if (u != null) rows.add(u);
            }
        }
        rows.sort(Comparator.comparing((JsonObject j) -> Json.str(j, "fullName", "")));
        return Http.ok(page(rows, r.obj()));
    }

    // ---------------------------------------------------------------------------------------------
    // Quality templates

    private static String privacyName(long privacy) {
        return privacy == 1 ? "Public" : privacy == 2 ? "Company" : "Private";
    }

    private Store.Tmpl template(long id) {
        Store.Tmpl t = store.templates.get(id);
        if (t == null) throw new Http.Reply(Http.fail("The template was not found"));
        return t;
    }

    private boolean visible(Store.Tmpl t, Store.User u) {
        long privacy = Json.lng(t.body, "privacyID", 3);
        return t.ownerId == u.id || privacy == 1 || (privacy == 2 && u.companyIds.contains(t.companyId));
    }

    private Store.Tmpl visibleTemplate(Http.Req r, long id) {
        Store.Tmpl t = template(id);
        if (!visible(t, me(r))) throw new Http.Reply(Http.fail("The template was not found"));
        return t;
    }

    private JsonObject templateJson(Store.Tmpl t) {
        JsonObject o = t.body.deepCopy();
        long privacy = Json.lng(o, "privacyID", 3);
        o.addProperty("id", t.id);
        o.addProperty("privacyID", privacy);
        o.addProperty("privacyDisplayName", privacyName(privacy));
        JsonArray pics = new JsonArray();
        for (JsonObject p : t.pictures) pics.add(p.deepCopy());
        o.add("pictures", pics);
        o.addProperty("createdDate", Json.date(t.created));
        o.addProperty("modifiedDate", Json.date(t.modified));
        o.addProperty("modifiedByID", t.ownerId);
        o.add("createdBy", store.userBrief(t.ownerId));
        if (Json.str(o, "generatedName", "").isEmpty()) o.addProperty("generatedName", generatedName(o));
        // the template's full display name, as the app's own templates carry it
        o.addProperty("fullName", Json.str(o, "generatedName"));
        return o;
    }

    /** "<commodity names> - <name>" as the template's display name. */
    private static String generatedName(JsonObject t) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : Json.arrOf(t, "commodities")) {
            if (e.isJsonObject()) {
                String n = Json.str(e.getAsJsonObject(), "name");
                if (n != null) names.add(n);
            }
        }
        String name = Json.str(t, "name", "");
        return names.isEmpty() ? name : String.join(", ", names) + " - " + name;
    }

    private Store.Tmpl newTemplate(JsonObject body, Store.User owner) {
        Store.Tmpl t = new Store.Tmpl();
        t.id = store.newId();
        t.ownerId = owner.id;
        t.companyId = owner.companyId;
        t.body = body;
        body.remove("id");
        body.remove("pictures");
        body.remove("createdBy");
        if (!body.has("privacyID")) body.addProperty("privacyID", 3);
        t.created = store.now();
        t.modified = t.created;
        store.templates.put(t.id, t);
        return t;
    }

    private MockResponse createTemplate(Http.Req r) {
        JsonObject b = r.obj();
        String name = Json.str(b, "name");
        if (name == null || name.trim().isEmpty()) return Http.fail("The template needs a name");
        Store.Tmpl t = newTemplate(b.deepCopy(), me(r));
        return Http.ok(t.id);
    }

    private MockResponse addTemplateToPrivate(Http.Req r) {
        JsonObject b = r.obj();
        Store.Tmpl src = visibleTemplate(r, Json.lng(b, "id", 0));
        JsonObject body = src.body.deepCopy();
        body.addProperty("privacyID", 3);
        Store.Tmpl t = newTemplate(body, me(r));
        for (JsonObject p : src.pictures) t.pictures.add(p.deepCopy());
        return Http.ok(templateJson(t));
    }

    private MockResponse deleteTemplate(Http.Req r) {
        Store.Tmpl t = visibleTemplate(r, Json.lng(r.obj(), "id", 0));
        if (t.ownerId != r.userId) return Http.fail("Only the template's creator can delete it");
        store.templates.remove(t.id);
        return Http.ok(null);
    }

    private MockResponse uploadTemplateImages(Http.Req r) {
        List<Http.Part> parts = r.parts();
        long id = -1;
        List<Http.Part> images = new ArrayList<>();
        for (Http.Part p : parts) {
            if ("id".equals(p.name) && p.fileName == null) {
                try {
                    id = Long.parseLong(p.text().trim());
                } catch (NumberFormatException e) {
                    return Http.fail("Bad template id");
                }
            } else if (p.fileName != null) {
                images.add(p);
            }
        }
        Store.Tmpl t = template(id);
        if (t.ownerId != r.userId) return Http.fail("Only the template's creator can add pictures");
        for (Http.Part p : images) {
            Store.StoredFile f = store.saveFile(p.fileName, p.contentType, p.bytes, r.userId);
            JsonObject picture = store.picture(f, store.newId());
            // template picture paths are relative to the API base URL (ImageLoader.buildUrl)
            picture.addProperty("path", "files/" + f.id);
            t.pictures.add(picture);
        }
        t.modified = store.now();
        return Http.ok(null);
    }

    private List<Store.Tmpl> visibleTemplates(Store.User u, JsonObject request) {
        String keyword = keyword(request);
        long sellerCompany = Json.lng(request, "sellerCompanyID", 0);
        List<Store.Tmpl> out = new ArrayList<>();
        for (Store.Tmpl t : store.templates.values()) {
            if (!visible(t, u)) continue;
            if (sellerCompany > 0 && t.companyId != sellerCompany && Json.lng(t.body, "privacyID", 3) != 1) continue;
            if (!Json.matches(keyword, Json.str(t.body, "name"), Json.str(t.body, "generatedName"))) continue;
            out.add(t);
        }
        out.sort(Comparator.comparingLong((Store.Tmpl t) -> t.modified).reversed());
        return out;
    }

    /** getAllQualityTemplates: PrivacyItem rows; getQualityTemplates: DropDownOption rows. */
    private MockResponse qualityTemplates(Http.Req r, boolean withPrivacy) {
        JsonObject b = r.obj();
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Tmpl t : visibleTemplates(me(r), b)) {
            JsonObject j = templateJson(t);
            JsonObject o = option(t.id, Json.str(j, "generatedName", Json.str(j, "name")));
            if (withPrivacy) {
                o.addProperty("privacyID", Json.lng(j, "privacyID", 3));
                o.addProperty("privacyDisplayName", Json.str(j, "privacyDisplayName"));
            }
            rows.add(o);
        }
        return Http.ok(page(rows, b));
    }

    /** Offers saved as templates (isTemplate) by the user's company, by negotiation type. */
    private MockResponse tradeTemplates(Http.Req r) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        long negotiation = Json.lng(b, "negotiationTypeID", 0);
        String keyword = keyword(b);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Offer o : newestFirst(x -> Json.bool(x.body, "isTemplate", false) && u.companyIds.contains(x.companyId))) {
            if (negotiation != 0 && Json.lng(o.body, "negotiationTypeID", 0) != negotiation) continue;
            if (!Json.matches(keyword, Json.str(o.body, "name"))) continue;
            rows.add(option(o.id, Json.str(o.body, "name")));
        }
        return Http.ok(page(rows, b));
    }

    private boolean visibleClause(JsonObject t, Store.User u) {
        return Json.lng(t, "privacyID", 1) == 1 || u.companyIds.contains(Json.lng(t, "companyId", 0));
    }

    private MockResponse clauseTemplates(Http.Req r, Map<Long, JsonObject> source) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        String keyword = keyword(b);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : source.values()) {
            if (!visibleClause(t, u) || !Json.matches(keyword, Json.str(t, "name"))) continue;
            rows.add(option(Json.lng(t, "id", 0), Json.str(t, "name")));
        }
        return Http.ok(page(rows, b));
    }

    private MockResponse clauseTemplate(Http.Req r, Map<Long, JsonObject> source, long id) {
        JsonObject t = source.get(id);
        Store.User u = me(r);
        if (t == null || !visibleClause(t, u)) return Http.fail("The template was not found");
        long privacy = Json.lng(t, "privacyID", 1);
        long company = Json.lng(t, "companyId", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", Json.str(t, "name"));
        o.addProperty("privacyID", privacy);
        o.addProperty("clause", Json.str(t, "clause"));
        o.addProperty("isEditable", u.companyIds.contains(company));
        o.addProperty("privacyDisplayName", privacyName(privacy));
        o.addProperty("fullName", store.companyName(company));
        return Http.ok(o);
    }

    /** "Offer to" lists: the recipients of the user's company's sent offers, one row per offer. */
    private MockResponse offerToTemplates(Http.Req r) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        String keyword = keyword(b);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Offer o : newestFirst(x -> !x.draft && x.parentId == 0 && !x.recipients.isEmpty()
                && u.companyIds.contains(x.companyId))) {
            if (!Json.matches(keyword, Json.str(o.body, "name"))) continue;
            rows.add(option(o.id, Json.str(o.body, "name")));
        }
        return Http.ok(page(rows, b));
    }

    // ---------------------------------------------------------------------------------------------
    // Offers, counters and drafts

    private List<Store.Offer> newestFirst(Predicate<Store.Offer> keep) {
        List<Store.Offer> out = new ArrayList<>();
        for (Store.Offer o : store.offers.values()) if (keep.test(o)) out.add(o);
        out.sort(Comparator.comparingLong((Store.Offer o) -> o.modified).reversed());
        return out;
    }

    /** Stores a posted offer / request / counter / draft and returns it. */
    Store.Offer saveOffer(JsonObject body, Store.User owner, long parentId, boolean draft) {
        Store.Offer o = new Store.Offer();
        o.id = store.newId();
        o.ownerId = owner.id;
        o.companyId = Json.lng(Json.objOf(body, "company"), "id", owner.companyId);
        o.parentId = parentId;
        o.draft = draft;
        o.created = store.now();
        o.modified = o.created;
        o.body = body.deepCopy();
        o.body.addProperty("id", o.id);
        o.body.addProperty("offerID", parentId == 0 ? o.id : parentId);
        if (parentId != 0) o.body.addProperty("parentID", parentId);
        o.body.addProperty("isDraft", draft);
        o.body.add("createdBy", store.userBrief(owner.id));
        o.body.addProperty("createdDate", Json.date(o.created));
        o.body.addProperty("modifiedDate", Json.date(o.created));
        o.body.addProperty("modifiedByID", owner.id);
        o.body.addProperty("status", o.status);
        // The commission is negotiable unless the company fixes it.
        JsonObject company = store.companies.get(o.companyId);
        o.body.addProperty("isNegotiable", company == null || !company.has("commission"));
        for (JsonElement e : Json.arrOf(body, "users")) {
            if (e.isJsonObject()) {
                long id = Json.lng(e.getAsJsonObject(), "id", 0);
                if (id != 0 && id != owner.id && store.user(id) != null) o.recipients.add(id);
            }
        }
        store.offers.put(o.id, o);
        return o;
    }

    /**
     * The alert type of each offer type (1 to 8) as the app numbers alerts: 1/2 a firm/indication
     * offer, 3/4 a firm/indication counter to it, 7/8 an indication/firm request for sale, 9/10 an
     * indication/firm counter to that; the app opens 3, 4, 9 and 10 as counters.
     */
    private static final int[] ALERT_TYPES = {0, 2, 1, 7, 8, 4, 3, 9, 10};

    void alert(long userId, Store.Offer about) {
        Store.Alert a = new Store.Alert();
        a.id = store.newId();
        a.userId = userId;
        a.offerId = about.id;
        int type = Json.integer(about.body, "typeID", 0);
        a.typeId = type > 0 && type < ALERT_TYPES.length ? ALERT_TYPES[type] : 0;
        a.created = store.now();
        store.alerts.put(a.id, a);
    }

    private MockResponse createCounter(Http.Req r) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        Store.Offer root = store.offers.get(Json.lng(b, "offerID", 0));
        if (root == null) root = store.offers.get(Json.lng(b, "parentID", 0));
        while (root != null && root.parentId != 0) root = store.offers.get(root.parentId);
        if (root == null || root.draft) return Http.fail("The offer was not found");
        if (root.ownerId != u.id && !root.recipients.contains(u.id)) return Http.fail("This offer was not sent to you");
        nameQualities(b);
        String name = Json.str(b, "name");
        // an unnamed counter is named after its deal
        if (name == null || name.trim().isEmpty()) b.addProperty("name", Json.str(root.body, "name"));
        long counterpart = root.ownerId;
        if (counterpart == u.id) {
            // the owner answers the counterpart the body names (use to reply), else the latest
            // counter of someone else
            counterpart = 0;
            for (String side : new String[]{"seller", "buyer"}) {
                long id = Json.lng(Json.objOf(b, side), "id", 0);
                if (id != 0 && id != u.id && root.recipients.contains(id)) counterpart = id;
            }
            final long rootId = root.id;
            for (Store.Offer c : newestFirst(x -> x.parentId == rootId)) {
                if (counterpart == 0 && c.ownerId != u.id) {
                    counterpart = c.ownerId;
                    break;
                }
            }
            if (counterpart == 0) return Http.fail("There is no counter to reply to");
        }
        Store.Offer c = saveOffer(b, u, root.id, false);
        c.recipients.clear();
        c.recipients.add(counterpart);
        root.modified = c.created;
        alert(counterpart, c);
        return Http.ok(c.id);
    }

    // ---------------------------------------------------------------------------------------------
    // Offer / counter details and their actions (OfferApi: getOfferDetails ... acceptFirmCounter)

    /** Fields of an offer a counter can change, compared by value for its counterDiff. */
    private static final String[] DIFF_FIELDS = {"basesClarification", "basesDateFrom", "basesDateTo", "basesTypeID",
            "deliveryClarification", "generalTermsAndConditionsTypeID", "otherConditions", "paymentTermsClarification",
            "priceClarification", "priceTypeID", "qualityClarification", "quantityClarification", "quantityDeviation",
            "quantityFrom", "quantityTo", "quotationalPeriodClarification", "quotationalPeriodFrom",
            "quotationalPeriodTo", "typeID", "validityDate", "validityTimeZoneID", "companyCommission",
            "counterpartCommission"};

    private static boolean isFirm(int typeId) {
        return typeId == 2 || typeId == 4 || typeId == 6 || typeId == 8;
    }

    /** The counterpart of a counter: the one user it was sent to. */
    private static long counterpart(Store.Offer c) {
        return c.recipients.isEmpty() ? 0 : c.recipients.iterator().next();
    }

    /** Whether the user (or the colleague whose trades the user sees, traderId) may see the offer. */
    private boolean sees(Store.User u, long traderId, Store.Offer o) {
        if (o.draft) return false;
        if (o.ownerId == u.id || o.recipients.contains(u.id)) return true;
        Store.User trader = traderId > 0 && traderId != u.id ? store.user(traderId) : null;
        return trader != null && viewsCompany(u) && u.companyIds.contains(trader.companyId)
                && (o.ownerId == trader.id || o.recipients.contains(trader.id));
    }

    /** Open and its reply-by time not passed (an offer without one does not expire). */
    private boolean expired(Store.Offer o) {
        long until = Json.parseDate(Json.str(o.body, "validityDate"));
        return until > 0 && until < store.now();
    }

    /**
     * The offer as the viewer sees it: the viewer's pending mark as status 2, whether it is expired
     * and acceptable (a firm offer the viewer received), its company, and for a counter both
     * parties with their companies and what it changed against the one it answers.
     */
    private JsonObject offerView(Store.Offer o, long viewerId) {
        JsonObject j = withUsers(o.body.deepCopy());
        boolean expired = expired(o);
        j.addProperty("status", o.status == 1 && o.pendingFor.contains(viewerId) ? 2 : o.status);
        j.addProperty("isExpired", expired);
        j.addProperty("isAcceptable", isFirm(Json.integer(o.body, "typeID", 0)) && o.status == 1 && !expired
                && o.ownerId != viewerId && o.recipients.contains(viewerId));
        Store.User owner = store.user(o.ownerId);
        j.add("associatedCompany", store.companyJson(o.companyId, owner == null ? o.companyId : owner.companyId));
        if (o.parentId != 0) {
            Store.User other = store.user(counterpart(o));
            boolean ownerSells = Json.integer(o.body, "negotiationTypeID", 1) == 1;
            long otherCompany = other == null ? 0 : other.companyId;
            j.add(ownerSells ? "seller" : "buyer", store.userBrief(o.ownerId));
            j.add(ownerSells ? "buyer" : "seller", store.userBrief(counterpart(o)));
            j.add(ownerSells ? "sellerCompany" : "buyerCompany", store.companyJson(o.companyId, o.companyId));
            j.add(ownerSells ? "buyerCompany" : "sellerCompany", store.companyJson(otherCompany, otherCompany));
            j.add("counterDiff", counterDiff(o));
        }
        return j;
    }

    /**
     * What a counter changed against the one it answers: the latest earlier counter between the
     * same two users, else the original offer.
     */
    private JsonObject counterDiff(Store.Offer c) {
        Store.Offer prev = store.offers.get(c.parentId);
        long a = c.ownerId, b = counterpart(c);
        for (Store.Offer x : newestFirst(x -> x.parentId == c.parentId && x.created < c.created)) {
            if ((x.ownerId == a && counterpart(x) == b) || (x.ownerId == b && counterpart(x) == a)) {
                prev = x;
                break;
            }
        }
        JsonObject d = new JsonObject();
        for (String f : DIFF_FIELDS) {
            JsonElement now = Json.get(c.body, f), before = prev == null ? null : Json.get(prev.body, f);
            d.addProperty(f, !java.util.Objects.equals(now, before));
        }
        return d;
    }

    /** OfferTraderFilter {offerID, traderID}: an offer, or a counter with its counterDiff. */
    private MockResponse offerDetails(Http.Req r, boolean counter) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        Store.Offer o = store.offers.get(Json.lng(b, "offerID", 0));
        if (o == null || (o.parentId != 0) != counter || !sees(u, Json.lng(b, "traderID", 0), o)) {
            return Http.fail(counter ? "The counter was not found" : "The offer was not found");
        }
        // The user's unread alerts about it are read once it is opened.
        for (Store.Alert a : store.alerts.values()) if (a.userId == u.id && a.offerId == o.id && a.status == 1) a.status = 3;
        return Http.ok(offerView(o, u.id));
    }

    /**
     * UseToReplyRequestBody: the user's counter (counterID), or the user's offer (offerID) towards
     * a counterpart (counterPartID), as the start of a new counter to the same counterpart.
     */
    private MockResponse useToReplyCounter(Http.Req r) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        Store.Offer c = store.offers.get(Json.lng(b, "counterID", 0));
        if (c != null && c.parentId != 0 && (c.ownerId == u.id || c.recipients.contains(u.id))) {
            return Http.ok(offerView(c, u.id));
        }
        Store.Offer o = store.offers.get(Json.lng(b, "offerID", 0));
        long other = Json.lng(b, "counterPartID", 0);
        if (o == null || o.parentId != 0 || o.ownerId != u.id || !o.recipients.contains(other)) {
            return Http.fail("The offer was not found");
        }
        JsonObject j = offerView(o, u.id);
        boolean ownerSells = Json.integer(o.body, "negotiationTypeID", 1) == 1;
        j.add(ownerSells ? "seller" : "buyer", store.userBrief(u.id));
        j.add(ownerSells ? "buyer" : "seller", store.userBrief(other));
        return Http.ok(j);
    }

    /** The receiver marks the offer or counter pending (or not), for themselves. */
    private MockResponse markPending(Http.Req r, long id, boolean pending) {
        Store.Offer o = store.offers.get(id);
        if (o == null || !o.recipients.contains(r.userId)) return Http.fail("The offer was not found");
        if (o.status != 1) return Http.fail("The offer is closed");
        if (pending) o.pendingFor.add(r.userId);
        else o.pendingFor.remove(r.userId);
        return Http.ok(true);
    }

    /** The receiver turns the offer or counter down; its creator is told. */
    private MockResponse decline(Http.Req r, long id) {
        Store.Offer o = store.offers.get(id);
        if (o == null || !o.recipients.contains(r.userId)) return Http.fail("The offer was not found");
        if (o.status != 1) return Http.fail("The offer is closed");
        o.status = 4;
        o.modified = store.now();
        alert(o.ownerId, o);
        return Http.ok(true);
    }

    /** The creator withdraws the offer or counter; its receivers are told. */
    private MockResponse cancelOffer(Http.Req r, long id) {
        Store.Offer o = store.offers.get(id);
        if (o == null || o.ownerId != r.userId) return Http.fail("The offer was not found");
        if (o.status != 1) return Http.fail("The offer is closed");
        o.status = 5;
        o.modified = store.now();
        for (long u : o.recipients) alert(u, o);
        return Http.ok(true);
    }

    /** AcceptFirmOfferBody {offerID, companyID}: a receiver accepts a firm offer for a company. */
    private MockResponse acceptFirmOffer(Http.Req r) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        Store.Offer o = store.offers.get(Json.lng(b, "offerID", 0));
        if (o == null || o.parentId != 0) return Http.fail("The offer was not found");
        if (!offerView(o, u.id).get("isAcceptable").getAsBoolean()) return Http.fail("The offer can't be accepted");
        if (!u.companyIds.contains(Json.lng(b, "companyID", 0))) return Http.fail("Choose one of your companies");
        o.status = 3;
        o.modified = store.now();
        o.body.addProperty("acceptedByID", u.id);
        o.body.addProperty("acceptedCompanyID", Json.lng(b, "companyID", 0));
        alert(o.ownerId, o);
        return Http.ok(true);
    }

    /**
     * AcceptFirmCounterBody: the receiver accepts a firm counter. While the offer has other open
     * firm counters of other users and declineOtherFirmCounters is not given, the answer is 1 with
     * the question; while the user has open firm counters of their own there and
     * separateSelfFirmCounters is not given, 2. Accepted is 0; with declineOtherFirmCounters 1 the
     * others' firm counters are declined, with 0 they stay open, as the user's own do.
     */
    private MockResponse acceptFirmCounter(Http.Req r, long id) {
        JsonObject b = r.obj();
        Store.Offer c = store.offers.get(id);
        if (c == null || c.parentId == 0) return Http.fail("The counter was not found");
        if (!offerView(c, r.userId).get("isAcceptable").getAsBoolean()) return Http.fail("The counter can't be accepted");
        List<Store.Offer> others = newestFirst(x -> x.parentId == c.parentId && x.id != c.id && x.status == 1
                && isFirm(Json.integer(x.body, "typeID", 0)) && x.ownerId != r.userId && x.ownerId != c.ownerId);
        List<Store.Offer> own = newestFirst(x -> x.parentId == c.parentId && x.id != c.id && x.status == 1
                && isFirm(Json.integer(x.body, "typeID", 0)) && x.ownerId == r.userId);
        Integer declineOthers = Json.get(b, "declineOtherFirmCounters") == null ? null : Json.integer(b, "declineOtherFirmCounters", 0);
        if (!others.isEmpty() && declineOthers == null) {
            return question(1, "There are " + others.size() + " other open firm counters. Decline them or leave them open?");
        }
        if (!own.isEmpty() && Json.get(b, "separateSelfFirmCounters") == null) {
            return question(2, "Your " + own.size() + " other open firm counters stay open as separate deals.");
        }
        c.status = 3;
        c.modified = store.now();
        alert(c.ownerId, c);
        if (declineOthers != null && declineOthers == 1) {
            for (Store.Offer x : others) {
                x.status = 4;
                alert(x.ownerId, x);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "The counter was accepted");
        o.addProperty("data", 0);
        return Http.json(200, o);
    }

    private static MockResponse question(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        o.addProperty("data", code);
        return Http.json(200, o);
    }

    /**
     * Not in OfferApi yet (served ahead, names per the path convention): createOffer sends an
     * offer / request for sale to its "users" (each gets a deal alert); saveOfferDraft keeps it
     * as a draft, replacing the user's own draft with the same id.
     */
    private MockResponse createOffer(Http.Req r, boolean draft) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        nameQualities(b);
        String name = Json.str(b, "name");
        if (name == null || name.trim().isEmpty()) {
            // The app sends no name: the deal is named after its first quality.
            JsonArray qualities = Json.arrOf(b, "qualityItems");
            name = qualities.size() > 0 && qualities.get(0).isJsonObject() ? Json.str(qualities.get(0).getAsJsonObject(), "name") : null;
            if (name != null) b.addProperty("name", name);
        }
        if (!draft && (name == null || name.trim().isEmpty())) return Http.fail("The offer needs a name");
        if (!draft) {
            JsonObject company = store.companies.get(Json.lng(Json.objOf(b, "company"), "id", u.companyId));
            if (company != null && company.has("commission")
                    && Json.integer(company, "commission", 0) != Json.integer(b, "companyCommission", -1)) {
                return commissionRefused(Json.integer(company, "commission", 0));
            }
        }
        long oldId = Json.lng(b, "id", 0);
        Store.Offer old = store.offers.get(oldId);
        if (old != null && old.draft && old.ownerId == u.id) store.offers.remove(oldId);
        Store.Offer o = saveOffer(b, u, 0, draft);
        if (!draft) {
            if (o.recipients.isEmpty() && Json.arrOf(b, "inviteMembers").size() == 0) {
                store.offers.remove(o.id);
                return Http.fail("Choose at least one recipient");
            }
            for (long id : o.recipients) alert(id, o);
        }
        return Http.ok(o.id);
    }

    /**
     * Quality rows chosen from templates carry only the template id: they get its name.
     */
    private void nameQualities(JsonObject body) {
        for (JsonElement e : Json.arrOf(body, "qualityItems")) {
            if (!e.isJsonObject()) continue;
            JsonObject q = e.getAsJsonObject();
            Store.Tmpl t = store.templates.get(Json.lng(q, "qualityTemplateID", 0));
            if (t == null || Json.str(q, "name") != null) continue;
            JsonObject j = templateJson(t);
            q.addProperty("name", Json.str(j, "name"));
            q.addProperty("generatedName", Json.str(j, "generatedName", Json.str(j, "name")));
        }
    }

    /**
     * A company with a fixed commission refuses any other: the error names it, as
     * "companyCommission:<value>", for the app to put into the form.
     */
    private static MockResponse commissionRefused(int commission) {
        JsonObject err = new JsonObject();
        err.addProperty("displayMessage", "Your company's commission is fixed at " + commission + "%");
        err.addProperty("internalMessage", "companyCommission:" + commission);
        err.addProperty("errorCode", 1);
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", Json.str(err, "displayMessage"));
        o.add("error", err);
        return Http.json(200, o);
    }

    /**
     * A whole offer, draft or trade template of the user's company, or one sent to the user.
     */
    private MockResponse offer(Http.Req r, long id) {
        Store.User u = me(r);
        Store.Offer o = store.offers.get(id);
        if (o == null || !(u.companyIds.contains(o.companyId) || o.recipients.contains(u.id))) {
            return Http.fail("The offer was not found");
        }
        return Http.ok(withUsers(o.body.deepCopy()));
    }

    /** The app sends its recipients as ids only; they come back as users. */
    private JsonObject withUsers(JsonObject body) {
        JsonArray users = new JsonArray();
        for (JsonElement e : Json.arrOf(body, "users")) {
            JsonObject brief = e.isJsonObject() ? store.userBrief(Json.lng(e.getAsJsonObject(), "id", 0)) : null;
            if (brief != null) users.add(brief);
        }
        body.add("users", users);
        return body;
    }

    /** Whether the user sees the trades of the colleagues of the company (a trader allowed to). */
    private static boolean viewsCompany(Store.User u) {
        return u.typeID == 2 && Json.integer(u.permission, "viewTradePermission", 1) == 2;
    }

    /**
     * My trades (search2.OfferSearchRequest): the offers / requests for sale the user sent, or the
     * ones sent to the user; a trader who sees the company's trades gets the colleagues' too, and
     * narrows them with createdByIDs (sent) or buyerIDs / sellerIDs (received).
     */
    private MockResponse searchTrades(Http.Req r, boolean sent) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        boolean company = viewsCompany(u);
        String keyword = Json.str(b, "keyword");
        List<Long> negotiation = Json.longs(b, "negotiationTypeIDs");
        List<Long> types = Json.longs(b, "offerTypeIDs");
        List<Long> traders = new ArrayList<>(Json.longs(b, sent ? "createdByIDs" : "buyerIDs"));
        traders.addAll(Json.longs(b, "sellerIDs"));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Offer o : newestFirst(x -> !x.draft && x.parentId == 0 && !Json.bool(x.body, "isTemplate", false))) {
            if (!inList(negotiation, Json.lng(o.body, "negotiationTypeID", 0))) continue;
            if (!inList(types, Json.lng(o.body, "typeID", 0))) continue;
            boolean mine = false;
            if (sent) {
                Store.User owner = store.user(o.ownerId);
                mine = (o.ownerId == u.id || (company && owner != null && u.companyIds.contains(owner.companyId)))
                        && inList(traders, o.ownerId);
            } else {
                for (long id : o.recipients) {
                    Store.User to = store.user(id);
                    boolean ours = id == u.id || (company && to != null && u.companyIds.contains(to.companyId));
                    if (ours && inList(traders, id)) mine = true;
                }
            }
            if (!mine) continue;
            JsonObject it = itemTrade(o);
            if (!Json.matches(keyword, Json.str(it, "name"), Json.str(it, "firstQualityName"),
                    Json.str(it, "sellerCompanyName"), Json.str(it, "buyerCompanyName"))) continue;
            rows.add(it);
        }
        return Http.ok(page(rows, b));
    }

    /** Deal alerts of the user (NotificationFilter: keyword, statuses, orderDir, paging). */
    private MockResponse notifications(Http.Req r) {
        JsonObject b = r.obj();
        String keyword = Json.str(b, "keyword");
        List<Long> statuses = Json.longs(b, "statuses");
        boolean ascending = Json.integer(b, "orderDir", 0) == 1;
        List<Store.Alert> alerts = new ArrayList<>();
        for (Store.Alert a : store.alerts.values()) {
            if (a.userId == r.userId && inList(statuses, a.status) && store.offers.containsKey(a.offerId)) alerts.add(a);
        }
        alerts.sort(Comparator.comparingLong((Store.Alert a) -> a.created));
        if (!ascending) java.util.Collections.reverse(alerts);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Alert a : alerts) {
            JsonObject j = alertJson(a);
            if (Json.matches(keyword, Json.str(j, "dealName"), Json.str(j, "companyName"),
                    Json.str(j, "createdByUserName"), Json.str(j, "firstQualityName"))) rows.add(j);
        }
        return Http.ok(page(rows, b));
    }

    private JsonObject alertJson(Store.Alert a) {
        Store.Offer o = store.offers.get(a.offerId);
        Store.Offer root = o.parentId == 0 ? o : store.offers.getOrDefault(o.parentId, o);
        Store.User creator = store.user(o.ownerId);
        Store.User owner = store.user(root.ownerId);
        JsonObject it = itemTrade(o);
        JsonObject j = new JsonObject();
        j.addProperty("id", a.id);
        j.addProperty("dealID", o.id);
        j.addProperty("dealName", Json.str(root.body, "name"));
        j.addProperty("ownerUserName", owner == null ? null : owner.fullName);
        j.addProperty("createdByUserName", creator == null ? null : creator.fullName);
        j.addProperty("companyName", creator == null ? null : store.companyName(creator.companyId));
        j.addProperty("status", a.status);
        j.addProperty("typeID", a.typeId);
        j.add("firstQualityName", Json.get(it, "firstQualityName"));
        j.add("validityDate", Json.get(o.body, "validityDate"));
        j.add("validityTimeZoneName", Json.get(it, "validityTimeZoneName"));
        j.add("validityTimeZoneOffsetName", Json.get(it, "validityTimeZoneOffsetName"));
        String[] types = {"", "Firm offer", "Indication offer", "Firm counter", "Indication reply", "", "",
                "Indication RFS", "Firm RFS", "Indication RFS reply", "Firm RFS counter"};
        j.addProperty("notificationTypeDisplayName", a.typeId > 0 && a.typeId < types.length ? types[a.typeId] : "");
        j.addProperty("createdDate", Json.date(a.created));
        j.add("userPicture", creator == null || creator.pictureFileId == null ? null
                : store.picture(store.files.get(creator.pictureFileId), creator.id));
        return j;
    }

    private MockResponse deleteAlert(Http.Req r, long id) {
        Store.Alert a = store.alerts.get(id);
        if (a == null || a.userId != r.userId) return Http.fail("The notification was not found");
        store.alerts.remove(id);
        return Http.ok(null);
    }

    /** Not in OfferApi yet (served ahead): a searcher asks an offer's owner to be invited. */
    private MockResponse askToBeInvited(Http.Req r) {
        JsonObject b = r.obj();
        Store.Offer o = store.offers.get(Json.lng(b, "OfferID", 0));
        if (o == null || o.draft || o.parentId != 0) return Http.fail("The offer was not found");
        if (o.ownerId == r.userId || o.recipients.contains(r.userId)) return Http.fail("You already have this offer");
        Store.User owner = store.user(o.ownerId);
        if (owner != null && store.isBlocked(r.userId, owner.companyId)) return Http.fail("You cannot ask for this offer");
        for (Store.Invitation i : store.invitations.values()) {
            if (i.offerId == o.id && i.requesterId == r.userId && i.status == 1) return Http.fail("You have already asked");
        }
        Store.Invitation i = new Store.Invitation();
        i.id = store.newId();
        i.offerId = o.id;
        i.requesterId = r.userId;
        i.ownerId = o.ownerId;
        i.qualityName = Json.str(b, "OfferQualityName");
        i.created = store.now();
        store.invitations.put(i.id, i);
        return Http.ok(i.id);
    }

    private JsonObject itemTrade(Store.Offer o) {
        JsonObject b = o.body;
        JsonObject it = new JsonObject();
        it.addProperty("id", o.id);
        it.addProperty("name", Json.str(b, "name"));
        it.addProperty("typeID", Json.integer(b, "typeID", 0));
        long negotiation = Json.lng(b, "negotiationTypeID", 1);
        Store.User owner = store.user(o.ownerId);
        JsonObject seller = Json.objOf(b, "seller");
        JsonObject buyer = Json.objOf(b, "buyer");
        long sellerId = seller != null ? Json.lng(seller, "id", 0) : negotiation == 1 ? o.ownerId : 0;
        long buyerId = buyer != null ? Json.lng(buyer, "id", 0) : negotiation == 2 ? o.ownerId : 0;
        Store.User s = store.user(sellerId), bu = store.user(buyerId);
        if (s != null) {
            it.addProperty("sellerID", s.id);
            it.addProperty("sellerName", s.fullName);
            it.addProperty("sellerPicture", store.filePath(s.pictureFileId));
            it.addProperty("sellerCompanyName", store.companyName(s.companyId));
        }
        if (bu != null) {
            it.addProperty("buyerID", bu.id);
            it.addProperty("buyerName", bu.fullName);
            it.addProperty("buyerCompanyName", store.companyName(bu.companyId));
        }
        JsonArray qualities = Json.arrOf(b, "qualityItems");
        if (qualities.size() > 0 && qualities.get(0).isJsonObject()) {
            JsonObject q = qualities.get(0).getAsJsonObject();
            it.addProperty("firstQualityName", Json.str(q, "generatedName", Json.str(q, "name")));
        }
        it.addProperty("hasMoreQualities", qualities.size() > 1);
        it.addProperty("qualityClarification", Json.str(b, "qualityClarification"));
        it.add("quantityFrom", Json.get(b, "quantityFrom"));
        it.add("quantityTo", Json.get(b, "quantityTo"));
        JsonObject unit = Json.objOf(b, "quantityUnit");
        it.addProperty("quantityUnitName", unit == null ? null : Json.str(unit, "name"));
        it.addProperty("quantityClarification", Json.str(b, "quantityClarification"));
        it.add("basesTypeID", Json.get(b, "basesTypeID"));
        it.add("basesDateFrom", Json.get(b, "basesDateFrom"));
        it.add("basesDateTo", Json.get(b, "basesDateTo"));
        it.addProperty("basesClarification", Json.str(b, "basesClarification"));
        List<String> members = new ArrayList<>();
        for (long id : o.recipients) {
            Store.User m = store.user(id);
            if (m != null) members.add(m.fullName);
        }
        for (JsonElement e : Json.arrOf(b, "inviteMembers")) {
            if (e.isJsonObject() && Json.str(e.getAsJsonObject(), "email") != null) members.add(Json.str(e.getAsJsonObject(), "email"));
        }
        it.addProperty("firstMember", members.isEmpty() ? null : members.get(0));
        it.addProperty("hasMoreMembers", members.size() > 1);
        it.addProperty("inviteMemberInfo", members.isEmpty() ? null : String.join(", ", members));
        it.add("validityDate", Json.get(b, "validityDate"));
        long tzId = Json.lng(b, "validityTimeZoneID", 0);
        it.addProperty("validityTimeZoneID", tzId);
        JsonObject tz = store.timeZone(tzId);
        it.addProperty("validityTimeZoneName", tz == null ? null : Json.str(tz, "name"));
        it.addProperty("validityTimeZoneOffsetName", tz == null ? null : Json.str(tz, "offsetName"));
        it.addProperty("createdByName", owner == null ? null : owner.fullName);
        it.addProperty("createdByID", o.ownerId);
        it.addProperty("createdByPicture", owner == null ? null : store.filePath(owner.pictureFileId));
        it.addProperty("createdDate", Json.date(o.created));
        long indication = 0, firm = 0;
        for (Store.Offer c : store.offers.values()) {
            if (c.parentId != o.id) continue;
            int t = Json.integer(c.body, "typeID", 0);
            if (t == 6 || t == 8) firm++; else indication++;
        }
        it.addProperty("indicationCounterCount", indication);
        it.addProperty("firmCounterCount", firm);
        return it;
    }

    // ---------------------------------------------------------------------------------------------
    // Trade details: the replies to a sent offer / request for sale

    /**
     * A sent offer / request the user may see the replies of: the user's own, or a colleague's
     * for a trader who sees the company's trades.
     */
    private Store.Offer sentTrade(Store.User u, long id) {
        Store.Offer o = store.offers.get(id);
        if (o == null || o.draft || o.parentId != 0) return null;
        Store.User owner = store.user(o.ownerId);
        boolean visible = o.ownerId == u.id || (viewsCompany(u) && owner != null && u.companyIds.contains(owner.companyId));
        return visible ? o : null;
    }

    /** The OfferHeader of a sent offer / request: what it offers and who sent it. */
    private MockResponse tradeDetailsHeader(Http.Req r, long id) {
        Store.Offer o = sentTrade(me(r), id);
        if (o == null) return Http.fail("The offer was not found");
        JsonObject h = tradeTerms(o);
        Store.User owner = store.user(o.ownerId);
        h.addProperty("id", o.id);
        h.addProperty("offerName", Json.str(o.body, "name"));
        h.addProperty("negotiationTypeID", Json.lng(o.body, "negotiationTypeID", 1));
        h.addProperty("typeID", Json.integer(o.body, "typeID", 0));
        h.addProperty("isCounter", false);
        h.add("trader", store.userBrief(o.ownerId));
        h.add("creator", store.userBrief(o.ownerId));
        h.addProperty("traderCompanyName", owner == null ? null : store.companyName(owner.companyId));
        return Http.ok(h);
    }

    /**
     * One row per recipient of the sent trade (search.OfferSearchRequest: offerID, keyword, paging):
     * the recipient's newest counter (counterPartLastAction, absent before a reply) and the
     * sender's newest action towards that recipient (traderLastAction: a counter, else the trade).
     * Rows with the latest activity come first.
     */
    private MockResponse sentTradeDetails(Http.Req r, long negotiation) {
        JsonObject b = r.obj();
        Store.Offer root = sentTrade(me(r), Json.lng(b, "offerID", 0));
        if (root == null || Json.lng(root.body, "negotiationTypeID", 1) != negotiation) return Http.fail("The offer was not found");
        String keyword = Json.str(b, "keyword");
        List<JsonObject> rows = new ArrayList<>();
        List<Long> activity = new ArrayList<>();
        for (long rid : root.recipients) {
            Store.User to = store.user(rid);
            if (to == null) continue;
            Store.Offer theirs = null, ours = root;
            for (Store.Offer c : store.offers.values()) {
                if (c.parentId != root.id) continue;
                if (c.ownerId == rid && (theirs == null || c.id > theirs.id)) theirs = c;
                if (c.ownerId == root.ownerId && c.recipients.contains(rid) && c.id > ours.id) ours = c;
            }
            String company = store.companyName(to.companyId);
            if (!Json.matches(keyword, to.fullName, company)) continue;
            JsonObject row = new JsonObject();
            row.add("trader", store.userBrief(rid));
            row.addProperty("companyName", company);
            row.addProperty("companyID", to.companyId);
            if (theirs != null) row.add("counterPartLastAction", lastAction(theirs));
            row.add("traderLastAction", lastAction(ours));
            int at = 0;
            long latest = Math.max(ours.id, theirs == null ? 0 : theirs.id);
            while (at < activity.size() && activity.get(at) > latest) at++;
            activity.add(at, latest);
            rows.add(at, row);
        }
        return Http.ok(page(rows, b));
    }

    /** A LastAction: one offer or counter with its terms and status. */
    private JsonObject lastAction(Store.Offer o) {
        JsonObject j = tradeTerms(o);
        JsonObject it = itemTrade(o);
        boolean counter = o.parentId != 0;
        j.addProperty("id", o.id);
        j.addProperty("isCounter", counter);
        j.addProperty("typeID", Json.integer(o.body, "typeID", 0));
        j.addProperty("name", Json.str(o.body, "name"));
        for (String k : new String[] {"sellerName", "sellerCompanyName", "buyerID", "buyerCompanyName"}) j.add(k, Json.get(it, k));
        Store.User owner = store.user(o.ownerId);
        j.addProperty("companyName", owner == null ? null : store.companyName(owner.companyId));
        j.addProperty(counter ? "counterStatus" : "offerStatus", o.status);
        j.addProperty("statusDisplayName", o.status == 1 ? "Open" : "Closed");
        return j;
    }

    /** Quality, quantity, bases, first price, first delivery and validity of an offer / counter. */
    private JsonObject tradeTerms(Store.Offer o) {
        JsonObject b = o.body;
        JsonObject it = itemTrade(o);
        JsonObject j = new JsonObject();
        j.add("qualityName", Json.get(it, "firstQualityName"));
        for (String k : new String[] {"hasMoreQualities", "qualityClarification", "quantityFrom", "quantityTo",
                "quantityUnitName", "quantityClarification", "basesTypeID", "basesDateFrom", "basesDateTo",
                "basesClarification", "validityDate", "validityTimeZoneID", "validityTimeZoneName",
                "validityTimeZoneOffsetName"}) {
            j.add(k, Json.get(it, k));
        }
        j.add("quantityDeviation", Json.get(b, "quantityDeviation"));
        j.add("priceTypeID", Json.get(b, "priceTypeID"));
        j.addProperty("priceClarification", Json.str(b, "priceClarification"));
        JsonArray prices = Json.arrOf(b, "priceItems");
        if (prices.size() > 0 && prices.get(0).isJsonObject()) {
            JsonObject p = prices.get(0).getAsJsonObject();
            j.add("price", Json.get(p, "price"));
            j.addProperty("currencyName", Json.str(p, "currencyName"));
            j.add("priceRelavityTypeID", Json.get(p, "priceRelavityTypeID"));
            JsonObject unit = Json.objOf(p, "unit");
            j.addProperty("unitName", unit == null ? null : Json.str(unit, "name"));
        }
        j.addProperty("hasMorePrices", prices.size() > 1);
        j.addProperty("deliveryClarification", Json.str(b, "deliveryClarification"));
        JsonArray deliveries = Json.arrOf(b, "deliveryItems");
        if (deliveries.size() > 0 && deliveries.get(0).isJsonObject()) {
            JsonObject d = deliveries.get(0).getAsJsonObject();
            j.add("incotermID", Json.get(d, "incotermID"));
            JsonObject country = Json.objOf(d, "country");
            j.addProperty("countryName", country == null ? null : Json.str(country, "name"));
            j.addProperty("location", Json.str(d, "location"));
        }
        j.addProperty("hasMoreDeliveries", deliveries.size() > 1);
        return j;
    }

    private static boolean inList(List<Long> wanted, long value) {
        return wanted.isEmpty() || wanted.contains(value);
    }

    private MockResponse searchDrafts(Http.Req r) {
        JsonObject b = r.obj();
        Store.User u = me(r);
        String keyword = Json.str(b, "keyword");
        List<Long> createdBy = Json.longs(b, "createdByIDs");
        List<Long> negotiation = Json.longs(b, "negotiationTypeIDs");
        List<Long> types = Json.longs(b, "offerTypeIDs");
        List<Long> buyers = Json.longs(b, "buyerIDs");
        List<Long> sellers = Json.longs(b, "sellerIDs");
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Offer o : newestFirst(x -> x.draft && (x.ownerId == u.id || u.companyIds.contains(x.companyId)))) {
            JsonObject it = itemTrade(o);
            if (!inList(createdBy, o.ownerId)) continue;
            if (!inList(negotiation, Json.lng(o.body, "negotiationTypeID", 0))) continue;
            if (!inList(types, Json.lng(o.body, "typeID", 0))) continue;
            if (!inList(buyers, Json.lng(it, "buyerID", 0))) continue;
            if (!inList(sellers, Json.lng(it, "sellerID", 0))) continue;
            if (!Json.matches(keyword, Json.str(it, "name"), Json.str(it, "firstQualityName"),
                    Json.str(it, "sellerCompanyName"), Json.str(it, "buyerCompanyName"))) continue;
            rows.add(it);
        }
        return Http.ok(page(rows, b));
    }

    private MockResponse deleteDraft(Http.Req r) {
        List<Long> ids = Json.longs(r.obj(), "IDs");
        if (ids.isEmpty()) return Http.fail("No draft was given");
        for (long id : ids) {
            Store.Offer o = store.offers.get(id);
            if (o == null || !o.draft) return Http.fail("The draft was not found");
            if (o.ownerId != r.userId) return Http.fail("Only the draft's creator can delete it");
        }
        for (long id : ids) store.offers.remove(id);
        return Http.ok(null);
    }

    // ---------------------------------------------------------------------------------------------
    // "Ask to be invited" requests (searches tab)

    private static String invitationStatusName(int s) {
        switch (s) {
            case 1: return "Pending";
            case 2: return "Approved";
            case 3: return "Declined";
            case 4: return "Blocked";
            case 5: return "Cancelled";
            default: return "";
        }
    }

    private Store.Invitation invitation(long id) {
        Store.Invitation i = store.invitations.get(id);
        if (i == null) throw new Http.Reply(Http.fail("The request was not found"));
        return i;
    }

    private Store.Invitation received(Http.Req r, long id) {
        Store.Invitation i = invitation(id);
        if (i.ownerId != r.userId) throw new Http.Reply(Http.fail("The request was not found"));
        return i;
    }

    private MockResponse receivedRequest(Http.Req r, long id) {
        return Http.ok(receivedJson(received(r, id)));
    }

    private JsonObject receivedJson(Store.Invitation i) {
        Store.Offer o = store.offers.get(i.offerId);
        Store.User sender = store.user(i.requesterId);
        JsonObject j = new JsonObject();
        j.addProperty("id", i.id);
        j.addProperty("notificationID", i.id);
        j.addProperty("offerID", i.offerId);
        j.addProperty("senderID", i.requesterId);
        j.addProperty("senderName", sender == null ? null : sender.fullName);
        j.add("senderPicture", sender == null || sender.pictureFileId == null ? null
                : store.picture(store.files.get(sender.pictureFileId), sender.id));
        j.addProperty("senderCompanyID", sender == null ? 0 : sender.companyId);
        j.addProperty("senderCompanyName", sender == null ? null : store.companyName(sender.companyId));
        addOfferFields(j, o);
        j.addProperty("qualityName", i.qualityName != null ? i.qualityName : Json.str(j, "qualityName"));
        j.addProperty("notificationStatus", i.status);
        j.addProperty("notificationStatusDisplayName", invitationStatusName(i.status));
        return j;
    }

    private void addOfferFields(JsonObject j, Store.Offer o) {
        if (o == null) return;
        JsonObject it = itemTrade(o);
        int type = Json.integer(o.body, "typeID", 0);
        j.addProperty("typeID", type);
        long negotiation = Json.lng(o.body, "negotiationTypeID", 1);
        j.addProperty("tradeTypeDisplayName", negotiation == 2 ? "Buy" : "Sale");
        j.addProperty("dealName", Json.str(o.body, "name"));
        j.addProperty("qualityName", Json.str(it, "firstQualityName"));
        j.addProperty("hasMoreQuality", Json.bool(it, "hasMoreQualities", false));
        j.add("validityDate", Json.get(o.body, "validityDate"));
        j.add("validityTimeZoneName", Json.get(it, "validityTimeZoneName"));
        j.add("validityTimeZoneOffsetName", Json.get(it, "validityTimeZoneOffsetName"));
        j.addProperty("status", o.status);
        j.addProperty("statusDisplayName", o.status == 1 ? "Open" : "Closed");
    }

    /** The owner reads a received request; the requester reads the answer to a sent one. */
    private MockResponse setReceivedRead(Http.Req r, long id) {
        Store.Invitation i = invitation(id);
        if (i.requesterId == r.userId && !i.deletedByRequester) {
            i.readByRequester = true;
            return Http.ok(null);
        }
        received(r, id).readByOwner = true;
        return Http.ok(null);
    }

    private MockResponse answerInvitation(Http.Req r, long id, int status) {
        Store.Invitation i = received(r, id);
        if (i.status != 1) return Http.fail("The request was already " + invitationStatusName(i.status).toLowerCase());
        i.status = status;
        i.readByOwner = true;
        i.readByRequester = false;
        Store.Offer o = store.offers.get(i.offerId);
        if (status == 2 && o != null) {
            o.recipients.add(i.requesterId);
            alert(i.requesterId, o);
        }
        if (status == 4) {
            store.blockedByCompany.computeIfAbsent(me(r).companyId, k -> new java.util.HashSet<>()).add(i.requesterId);
        }
        return Http.ok(null);
    }

    private MockResponse sentRequest(Http.Req r, long id) {
        Store.Invitation i = invitation(id);
        if (i.requesterId != r.userId || i.deletedByRequester) return Http.fail("The request was not found");
        i.readByRequester = true;
        return Http.ok(sentRow(i));
    }

    private MockResponse deleteSentRequest(Http.Req r, long id) {
        Store.Invitation i = invitation(id);
        if (i.requesterId != r.userId || i.deletedByRequester) return Http.fail("The request was not found");
        if (i.status == 1) i.status = 5;
        i.deletedByRequester = true;
        return Http.ok(null);
    }

    // ---------------------------------------------------------------------------------------------
    // Offer search and the searches tab (NotificationItem rows)

    /**
     * Row statuses of the app's search rows (OfferSearchViewHolder): 1 not asked, 2 pending,
     * 3 approved, 4 declined, 5 cancelled, 6 offer gone, 7 ignored.
     */
    private static int rowStatus(Store.Invitation i, Store.Offer o) {
        if (i == null) return 1;
        switch (i.status) {
            case 1: return o == null || o.status != 1 ? 6 : 2;
            case 2: return 3;
            case 3:
            case 4: return 4;
            case 5: return 5;
            default: return 1;
        }
    }

    private static String rowStatusName(int row) {
        String[] names = {"", "Open", "Pending", "Approved", "Declined", "Cancelled", "Deleted", "Ignored"};
        return row > 0 && row < names.length ? names[row] : "";
    }

    /** The offers each user ignored among search results, by user id. */
    private final Map<Long, java.util.Set<Long>> ignoredOffers = new java.util.HashMap<>();

    /** Regions (each standing for countries) and quantity ranges from the seed, commodities from the tree. */
    private MockResponse searchLookups() {
        JsonObject seed = Json.objOf(store.seed, "searchLookups");
        JsonArray regions = new JsonArray();
        for (JsonElement e : Json.arrOf(seed, "regions")) {
            JsonObject region = e.getAsJsonObject();
            regions.add(option(Json.lng(region, "value", 0), Json.str(region, "label")));
        }
        JsonObject o = new JsonObject();
        o.add("regions", regions);
        o.add("commodities", Json.arrOf(store.seed, "commodities").deepCopy());
        o.add("unitRanges", Json.arrOf(seed, "unitRanges").deepCopy());
        return Http.ok(o);
    }

    /** This month, next month and the next three months, from today. */
    private MockResponse timingRanges() {
        java.time.LocalDate first = java.time.Instant.ofEpochMilli(store.now()).atZone(java.time.ZoneId.systemDefault())
                .toLocalDate().withDayOfMonth(1);
        JsonArray out = new JsonArray();
        out.add(timing("This month", first, first.plusMonths(1)));
        out.add(timing("Next month", first.plusMonths(1), first.plusMonths(2)));
        out.add(timing("Next 3 months", first.plusMonths(1), first.plusMonths(4)));
        return Http.ok(out);
    }

    private static JsonObject timing(String label, java.time.LocalDate from, java.time.LocalDate until) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        long start = from.atStartOfDay(zone).toInstant().toEpochMilli();
        long end = until.atStartOfDay(zone).toInstant().toEpochMilli() - 1000;
        return Json.obj("label", label, "value", Json.obj("start", Json.date(start), "end", Json.date(end)));
    }

    /**
     * Open offers of other companies that the user has not received, matching every criterion
     * given: a buyer (selfNegotiationTypeID 2) finds sale offers, a seller (1) requests for sale;
     * regions by the offer's delivery countries, commodities by its qualities (a commodity covers
     * its sub-types), quantity ranges by overlap with the offer's quantity, timing by overlap with
     * its shipment dates. Offers the user ignored are left out.
     */
    private MockResponse offerSearch(Http.Req r) {
        JsonObject b = r.obj();
        Store.User me = me(r);
        long self = Json.lng(b, "selfNegotiationTypeID", 0);
        java.util.Set<Long> countries = regionCountries(Json.arrOf(b, "regions"));
        java.util.Set<Long> commodities = new java.util.HashSet<>();
        for (JsonElement e : Json.arrOf(b, "commodities")) {
            if (e.isJsonObject()) addCommodity(commodities, e.getAsJsonObject());
        }
        JsonArray ranges = Json.arrOf(b, "unitRanges");
        JsonObject timing = Json.objOf(Json.objOf(b, "timingRange"), "value");
        java.util.Set<Long> ignored = ignoredOffers.getOrDefault(me.id, java.util.Collections.emptySet());
        JsonArray out = new JsonArray();
        for (Store.Offer o : newestFirst(x -> x.parentId == 0 && !x.draft && x.status == 1
                && !Json.bool(x.body, "isTemplate", false))) {
            if (o.ownerId == me.id || me.companyIds.contains(o.companyId) || o.recipients.contains(me.id)) continue;
            Store.User owner = store.user(o.ownerId);
            if (owner != null && store.isBlocked(me.id, owner.companyId)) continue;
            if (ignored.contains(o.id)) continue;
            if (self != 0 && Json.lng(o.body, "negotiationTypeID", 1) == self) continue;
            if (!countries.isEmpty() && java.util.Collections.disjoint(countries, deliveryCountries(o))) continue;
            if (!commodities.isEmpty() && java.util.Collections.disjoint(commodities, offerCommodities(o))) continue;
            if (ranges.size() > 0 && !quantityInRanges(o, ranges)) continue;
            if (timing != null && !overlaps(Json.parseDate(Json.str(o.body, "basesDateFrom")),
                    Json.parseDate(Json.str(o.body, "basesDateTo")),
                    Json.parseDate(Json.str(timing, "start")), Json.parseDate(Json.str(timing, "end")))) continue;
            Store.Invitation asked = null;
            for (Store.Invitation i : store.invitations.values()) {
                if (i.offerId == o.id && i.requesterId == me.id && !i.deletedByRequester) asked = i;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", o.id);
            row.addProperty("status", rowStatus(asked, o));
            row.addProperty("notificationStatus", 2);
            addSearchFields(row, o);
            out.add(row);
        }
        return Http.ok(out);
    }

    private java.util.Set<Long> regionCountries(JsonArray chosen) {
        java.util.Set<Long> out = new java.util.HashSet<>();
        for (JsonElement c : chosen) {
            if (!c.isJsonObject()) continue;
            long id = Json.lng(c.getAsJsonObject(), "value", 0);
            for (JsonElement e : Json.arrOf(Json.objOf(store.seed, "searchLookups"), "regions")) {
                JsonObject region = e.getAsJsonObject();
                if (Json.lng(region, "value", -1) == id) out.addAll(Json.longs(region, "countries"));
            }
        }
        return out;
    }

    private String regionName(Store.Offer o) {
        List<String> names = new ArrayList<>();
        java.util.Set<Long> countries = deliveryCountries(o);
        for (JsonElement e : Json.arrOf(Json.objOf(store.seed, "searchLookups"), "regions")) {
            JsonObject region = e.getAsJsonObject();
            for (long c : Json.longs(region, "countries")) {
                if (countries.contains(c)) {
                    names.add(Json.str(region, "label"));
                    break;
                }
            }
        }
        return names.isEmpty() ? null : String.join(", ", names);
    }

    private static java.util.Set<Long> deliveryCountries(Store.Offer o) {
        java.util.Set<Long> out = new java.util.HashSet<>();
        for (JsonElement e : Json.arrOf(o.body, "deliveryItems")) {
            if (!e.isJsonObject()) continue;
            JsonObject country = Json.objOf(e.getAsJsonObject(), "country");
            if (country != null) out.add(Json.lng(country, "id", 0));
        }
        return out;
    }

    /** The commodity and every sub-type under it in the commodity tree. */
    private void addCommodity(java.util.Set<Long> out, JsonObject commodity) {
        long id = Json.lng(commodity, "id", 0);
        out.add(id);
        for (JsonElement e : Json.arrOf(store.seed, "commodities")) {
            JsonObject top = e.getAsJsonObject();
            if (Json.lng(top, "id", 0) != id) continue;
            for (JsonElement sub : Json.arrOf(top, "items")) out.add(Json.lng(sub.getAsJsonObject(), "id", 0));
        }
    }

    private static java.util.Set<Long> offerCommodities(Store.Offer o) {
        java.util.Set<Long> out = new java.util.HashSet<>();
        for (JsonElement q : Json.arrOf(o.body, "qualityItems")) {
            if (!q.isJsonObject()) continue;
            for (JsonElement c : Json.arrOf(q.getAsJsonObject(), "commodities")) {
                if (!c.isJsonObject()) continue;
                out.add(Json.lng(c.getAsJsonObject(), "id", 0));
                long parent = Json.lng(c.getAsJsonObject(), "parentID", 0);
                if (parent != 0) out.add(parent);
            }
        }
        return out;
    }

    private static boolean quantityInRanges(Store.Offer o, JsonArray ranges) {
        JsonElement fromE = Json.get(o.body, "quantityFrom"), toE = Json.get(o.body, "quantityTo");
        if (fromE == null && toE == null) return false;
        double from = fromE != null ? fromE.getAsDouble() : toE.getAsDouble();
        double to = toE != null ? toE.getAsDouble() : from;
        for (JsonElement e : ranges) {
            JsonObject value = Json.objOf(e.getAsJsonObject(), "value");
            JsonElement start = Json.get(value, "start"), end = Json.get(value, "end");
            if ((start == null || to >= start.getAsDouble()) && (end == null || from <= end.getAsDouble())) return true;
        }
        return false;
    }

    /** Whether [from, to] meets [start, end]; an offer without dates never matches. */
    private static boolean overlaps(long from, long to, long start, long end) {
        if (from < 0 && to < 0) return false;
        if (from < 0) from = to;
        if (to < 0) to = from;
        return (start < 0 || to >= start) && (end < 0 || from <= end);
    }

    /** What a search row shows of an offer whose owner is not known to the searcher yet. */
    private void addSearchFields(JsonObject j, Store.Offer o) {
        JsonObject it = itemTrade(o);
        long negotiation = Json.lng(o.body, "negotiationTypeID", 1);
        j.addProperty("offerID", o.id);
        j.addProperty("typeID", Json.integer(o.body, "typeID", 0));
        j.addProperty("selfNegotiationTypeID", negotiation == 2 ? 1 : 2);
        j.addProperty("negotiationTypeDisplayName", negotiation == 2 ? "Sell" : "Buy");
        j.addProperty("tradeTypeDisplayName", negotiation == 2 ? "Buy" : "Sale");
        j.addProperty("offerQualityName", Json.str(it, "firstQualityName"));
        j.addProperty("hasMoreQuality", Json.bool(it, "hasMoreQualities", false));
        String from = Json.str(it, "quantityFrom"), to = Json.str(it, "quantityTo");
        if (from != null || to != null) {
            j.addProperty("tonnageRange", (from == null ? "" : from) + " - " + (to == null ? "" : to)
                    + (Json.str(it, "quantityUnitName") == null ? "" : " " + Json.str(it, "quantityUnitName")));
        }
        String df = Json.str(o.body, "basesDateFrom"), dt = Json.str(o.body, "basesDateTo");
        if (df != null || dt != null) j.addProperty("timing", (df == null ? "" : df) + " - " + (dt == null ? "" : dt));
        j.addProperty("regionName", regionName(o));
        j.add("validityDate", Json.get(o.body, "validityDate"));
        j.add("validityTimeZoneName", Json.get(it, "validityTimeZoneName"));
        j.add("validityTimeZoneOffsetName", Json.get(it, "validityTimeZoneOffsetName"));
    }

    /** A sent request as its row: the offer's name and owner only once the request is approved. */
    private JsonObject sentRow(Store.Invitation i) {
        Store.Offer o = store.offers.get(i.offerId);
        int row = rowStatus(i, o);
        JsonObject j = new JsonObject();
        j.addProperty("id", i.id);
        j.addProperty("notificationID", i.id);
        j.addProperty("offerID", i.offerId);
        j.addProperty("status", row);
        j.addProperty("statusDisplayName", rowStatusName(row));
        j.addProperty("notificationStatus", i.readByRequester ? 2 : 1);
        if (o != null) addSearchFields(j, o);
        if (i.qualityName != null) j.addProperty("offerQualityName", i.qualityName);
        if (row == 3 && o != null) {
            Store.User owner = store.user(o.ownerId);
            j.addProperty("dealName", Json.str(o.body, "name"));
            j.addProperty("userName", owner == null ? null : owner.fullName);
            j.addProperty("companyName", owner == null ? null : store.companyName(owner.companyId));
        }
        return j;
    }

    private MockResponse sentRequests(Http.Req r) {
        JsonObject b = r.obj();
        String keyword = keyword(b);
        List<Store.Invitation> mine = new ArrayList<>();
        for (Store.Invitation i : store.invitations.values()) {
            if (i.requesterId == r.userId && !i.deletedByRequester) mine.add(i);
        }
        mine.sort(Comparator.comparingLong((Store.Invitation i) -> i.created).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Invitation i : mine) {
            JsonObject j = sentRow(i);
            if (Json.matches(keyword, Json.str(j, "offerQualityName"), Json.str(j, "dealName"))) rows.add(j);
        }
        return Http.ok(page(rows, b));
    }

    private MockResponse receivedRequests(Http.Req r) {
        JsonObject b = r.obj();
        String keyword = keyword(b);
        List<Store.Invitation> mine = new ArrayList<>();
        for (Store.Invitation i : store.invitations.values()) {
            if (i.ownerId == r.userId) mine.add(i);
        }
        mine.sort(Comparator.comparingLong((Store.Invitation i) -> i.created).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Invitation i : mine) {
            JsonObject j = receivedJson(i);
            if (Json.matches(keyword, Json.str(j, "senderName"), Json.str(j, "dealName"), Json.str(j, "qualityName"))) rows.add(j);
        }
        return Http.ok(page(rows, b));
    }

    private MockResponse ignoreSearchResult(Http.Req r, long offerId) {
        Store.Offer o = store.offers.get(offerId);
        if (o == null || o.draft || o.parentId != 0) return Http.fail("The offer was not found");
        ignoredOffers.computeIfAbsent(r.userId, k -> new java.util.HashSet<>()).add(offerId);
        return Http.ok(null);
    }

    /** The requester withdraws a pending request; it stays on the list as cancelled. */
    private MockResponse cancelRequest(Http.Req r, long id) {
        Store.Invitation i = invitation(id);
        if (i.requesterId != r.userId || i.deletedByRequester) return Http.fail("The request was not found");
        if (i.status != 1) return Http.fail("The request was already " + invitationStatusName(i.status).toLowerCase());
        i.status = 5;
        i.readByOwner = true;
        return Http.ok(null);
    }

    // ---------------------------------------------------------------------------------------------
    // User pickers

    /** searchUsers: people of other companies; searchTraders: people of the user's companies. */
    private MockResponse searchUsers(Http.Req r, boolean ownCompany) {
        JsonObject b = r.obj();
        Store.User me = me(r);
        String keyword = keyword(b);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (!u.active || u.helpDesk) continue;
            boolean same = me.companyIds.contains(u.companyId);
            if (ownCompany != same) continue;
            if (!ownCompany && (u.id == me.id || store.isBlocked(u.id, me.companyId))) continue;
            if (!Json.matches(keyword, u.fullName, u.email, store.companyName(u.companyId))) continue;
            rows.add(store.userBrief(u.id));
        }
        rows.sort(Comparator.comparing((JsonObject j) -> Json.str(j, "fullName", "")));
        return Http.ok(page(rows, b));
    }
}
