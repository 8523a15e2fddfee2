// Backend replacement (stubs/backend): the app's REST server can't be had here. This class is its state
// (users, tokens, codes, orders, offers, ratings, notifications, financial records, issues, uploads,
// push log) and the work of every auth/... endpoint.
package backend;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** In-memory state and endpoint logic; every entry point is synchronized on the instance. */
final class Store {
    static final int PAGE_SIZE = 10;
    static final String JOB_KEY = "job\u0640affiliation\u0640number";
    static final String[] STATUS_NAMES = {"Pending", "Accepted", "Active", "Done", "Finished", "Expired", "Canceled"};
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);
    private static final String[] PROFILE = {"name", "phone", "email", "birth", "address", "gender", "profile_img",
            "certificate_img", "user_type", "isActive", "isAvailable", "frozen", "specialization_id", "academy_id", "university_id", JOB_KEY};
    private static final String[] HEALTH = {"height", "weight", "blood_type", "operations", "health_status", "health_problame"};
    /** Upload endpoint → the multipart part the app sends. */
    static final Map<String, String> UPLOADS = Map.of("updoad_profile_img", "profile_img",
            "updoad_certificate_img", "certificate_img", "updoad_chat_img", "img", "upload_order_images", "image");

    /** Thrown by the handlers; becomes an error envelope with this HTTP code. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A response: HTTP code plus the envelope {success, message, data}. */
    static final class Reply {
        final int code;
        final Map<String, Object> body;

        Reply(int code, boolean success, String message, Object data) {
            this.code = code;
            body = map("success", success ? "success" : "error", "message", message, "data", data);
        }
    }

    static final class Part {
        String name, filename, contentType;
        byte[] bytes;
    }

    static final class User {
        long id;
        String password, deviceToken, lat, lng, pendingPhone, phoneCode, resetCode;
        /** Set only by a payment, which no endpoint takes: a provider without one is unsubscribed. */
        Instant subscriptionEnd;
        boolean deleted, restoreRequested;
        /** The profile under the JSON keys the app reads (PROFILE). */
        final Map<String, String> p = new LinkedHashMap<>();
        Map<String, String> deletion, health = new LinkedHashMap<>();
        final List<Review> reviews = new ArrayList<>();

        User() {
            for (String k : PROFILE) p.put(k, null);
            p.putAll(Map.of("isActive", "1", "isAvailable", "1", "frozen", "0", "gender", "MALE", "birth", "", "address", ""));
        }

        String get(String key) {
            return p.get(key);
        }

        boolean provider() {
            return "PROVIDER".equals(p.get("user_type"));
        }
    }

    static final class Order {
        long id, clientId, providerId;
        int number, status;
        /** What the client sent and the catalogue names, under the JSON keys the app reads. */
        final Map<String, Object> p = new LinkedHashMap<>();
        boolean rated;
        Map<String, String> cancel;
        final List<Offer> offers = new ArrayList<>();
    }

    static final class Offer {
        long id, orderId, providerId;
        String price, description, currency, status = "0", created;
    }

    static final class Review {
        long clientId, orderId;
        float rate;
        String description, created;
    }

    static final class Notice {
        long id, userId;
        boolean read;
        Map<String, Object> view;
    }

    static final class Financial {
        long providerId;
        Map<String, Object> view;
    }

    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    final List<Financial> financials = new ArrayList<>();
    final List<Map<String, Object>> issues = new ArrayList<>();
    private final Map<String, Part> files = new LinkedHashMap<>();
    private final List<Push> pushes = new ArrayList<>();
    private final Map<String, Long> ids = new LinkedHashMap<>();
    String baseUrl = "http://127.0.0.1:8089/";

    Store(JsonObject seed) {
        this.seed = seed;
    }

    synchronized void reset() {
        users.clear();
        tokens.clear();
        orders.clear();
        notices.clear();
        financials.clear();
        issues.clear();
        files.clear();
        pushes.clear();
        ids.clear();
    }

    synchronized List<Push> pushes() {
        return new ArrayList<>(pushes);
    }

    synchronized Part file(String path) {
        return files.get(path);
    }

    /** Test hook: isActive, isAvailable, frozen = value. */
    synchronized boolean setUserField(String phone, String field, String value) {
        User u = byPhone(phone);
        if (u == null) return false;
        switch (field) {
            case "isActive": case "isAvailable": case "frozen": u.p.put(field, value); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------- dispatch

    /**
     * Runs one auth/... request; then, outside the lock, sends the pushes it made through FCM (its
     * stand-in) to each recipient's device token, as the real server does. A user who never sent a
     * token gets none.
     */
    Reply handle(String method, List<String> seg, Map<String, String> q, Map<String, Part> parts, String auth) {
        Reply r;
        List<Push> fresh;
        synchronized (this) {
            int before = pushes.size();
            r = dispatch(method, seg, q, parts, auth);
            fresh = new ArrayList<>(pushes.subList(before, pushes.size()));
        }
        for (Push p : fresh)
            if (p.deviceToken != null) FirebaseMessaging.send(p.deviceToken, p.data);
        return r;
    }

    private Reply dispatch(String method, List<String> seg, Map<String, String> q, Map<String, Part> parts, String auth) {
        String ep = seg.size() > 1 ? seg.get(1) : "", arg = seg.size() > 2 ? seg.get(2) : null;
        String token = auth == null ? null : auth.trim().replaceFirst("(?i)^bearer\\s+", "");
        User me = token == null ? null : user(tokens.get(token));
        try {
            if (UPLOADS.containsKey(ep)) return upload(ep, parts);
            switch (ep) {
                case "login": return login(q);
                case "signup": return signup(q);
                case "get_signup_data": return ok(map("specialization", seed.get("specialization"),
                        "academy", seed.get("academy"), "universities", seed.get("universities")));
                case "check_email_phone": return checkNewPhone(q);
                case "check_phone": return resetCode(q);
                case "reset_password": return resetPassword(q);
                case "restore_account": return restore(arg);
                case "getReasons": return ok(map("reasons", seed.get("delete_reasons")));
                case "cancelReasons": return ok(map("reasons", seed.get("cancel_reasons")));
                case "get_conditions": return ok(map("items", seed.get("conditions")));
                case "categories": return ok(map("categories", seed.get("categories"), "family", seed.get("family"),
                        "slider", seed.get("slider"), "service_my_family_whatsapp", seed.get("service_my_family_whatsapp").getAsString(),
                        "unread_notifications", me == null ? 0 : unread(me)));
                case "getServices": return services(arg, q);
                case "search": return search(arg, q);
                default: break;
            }
            if (me == null) throw new Fail(401, "Unauthenticated.");
            switch (ep) {
                case "logout": tokens.remove(token); return done("Logged out.");
                case "user": return ok(account(me, token));
                case "update_info": return updateInfo(me, token, q);
                case "checkPhoneForUpdatePhone": return phoneCode(me, q);
                case "updatePhoneNumber": return updatePhone(me, q);
                case "updatePassword": return updatePassword(me, q);
                case "deleteMyAccount": return deleteAccount(me, q);
                case "available_provider": return available(me, token, q);
                case "health-status": return method.equals("POST") ? updateHealth(me, q) : ok(health(me));
                case "home": return home(me, q);
                case "get_orders": return orders(me, q);
                case "make_order": return makeOrder(me, q);
                case "order_details": return ok(map("item", orderView(visibleOrder(me, arg), me)));
                case "make_offer": return makeOffer(me, q);
                case "edit_offer": return editOffer(me, q);
                case "cancel_offer_provider": return cancelOffer(me, arg);
                case "accept_offer": return acceptOffer(me, arg);
                case "cancel_order_client": case "accept_active_order": case "finish_order":
                case "active_order": case "done_order": case "cancel_order_provider":
                    return changeStatus(me, ep, arg, q);
                case "rate": return rate(me, q);
                case "provider_detais": return providerDetails(arg, q);
                case "financial": return ok(page(newest(financials, f -> f.providerId == me.id), q, "auth/financial", f -> f.view, false));
                case "notification":
                    if ("read".equals(arg)) return readNotifications(me);
                    return method.equals("POST") ? chatPush(me, q) : ok(page(newest(notices, n -> n.userId == me.id),
                            q, "auth/notification", n -> n.view, true));
                case "issue": return issue(me, q);
                case "upLocation": me.lat = number(q, "lat"); me.lng = number(q, "lng"); return done("Location saved.");
                default: throw new Fail(404, "Unknown endpoint auth/" + ep + ".");
            }
        } catch (Fail f) {
            return new Reply(f.code, false, f.getMessage(), null);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Reply login(Map<String, String> q) {
        User u = byPhone(required(q, "phone"));
        if (u == null || !u.password.equals(required(q, "password"))) throw bad("The phone number or the password is wrong.");
        if (u.deleted) return u.restoreRequested
                ? new Reply(203, false, "A restore request for this account is already pending.", null)
                : new Reply(202, false, "This account was deleted. You can ask to restore it.", null);
        if (has(q, "device_token")) u.deviceToken = q.get("device_token");
        return ok("Logged in.", account(u, newToken(u)));
    }

    private Reply signup(Map<String, String> q) {
        User u = new User();
        u.p.put("user_type", q.getOrDefault("user_type", "CLIENT").trim().toUpperCase(Locale.ROOT));
        if (!u.provider() && !u.get("user_type").equals("CLIENT")) throw bad("The user type is invalid.");
        u.p.put("name", required(q, "name"));
        u.p.put("phone", required(q, "phone").trim());
        u.password = newPassword(q, "password", "password_confirmation");
        if (byPhone(u.get("phone")) != null) throw bad("The phone has already been taken.");
        if (has(q, "email") && byEmail(q.get("email")) != null) throw bad("The email has already been taken.");
        profile(u, q);
        u.p.put("isActive", "0".equals(q.get("isActive")) ? "0" : "1");
        u.health.put("health_status", "0".equals(q.get("health_status")) ? "0" : "1");
        if (u.provider() && (!has(q, "profile_img") || !has(q, "certificate_img")))
            throw bad("Providers need a profile and a certificate image.");
        u.id = next("user");
        users.add(u);
        return ok("Registered.", account(u, newToken(u)));
    }

    /** The profile fields present in q (sign-up and update_info; "phone" only changes through the code flow). */
    private void profile(User u, Map<String, String> q) {
        for (String k : new String[]{"email", "birth", "address", "profile_img", "name"}) if (has(q, k)) u.p.put(k, q.get(k));
        u.p.put("gender", gender(q.get("gender"), u.get("gender")));
        if (has(q, "device_token")) u.deviceToken = q.get("device_token");
        if (!u.provider()) return;
        String[][] lists = {{"specialization_id", "specialization"}, {"academy_id", "academy"}, {"university_id", "universities"}};
        for (String[] l : lists) {
            if (!has(q, l[0])) continue;
            if (select(l[1], q.get(l[0])) == null) throw bad("The selected " + l[0] + " is invalid.");
            u.p.put(l[0], q.get(l[0]).trim());
        }
        if (q.containsKey(JOB_KEY)) u.p.put(JOB_KEY, q.get(JOB_KEY));
        if (has(q, "certificate_img")) u.p.put("certificate_img", q.get("certificate_img"));
    }

    private static String subscribed(User u) {
        return u.provider() && u.subscriptionEnd != null && Instant.now().isBefore(u.subscriptionEnd) ? "1" : "0";
    }

    private Reply checkNewPhone(Map<String, String> q) {
        if (byPhone(required(q, "phone")) != null) throw bad("The phone has already been taken.");
        if (has(q, "email") && byEmail(q.get("email")) != null) throw bad("The email has already been taken.");
        return done("The phone is free.");
    }

    private Reply resetCode(Map<String, String> q) {
        User u = byPhone(required(q, "phone"));
        if (u == null || u.deleted) throw bad("No account uses this phone number.");
        u.resetCode = code();
        return ok("A code was sent.", map("code", u.resetCode));
    }

    private Reply resetPassword(Map<String, String> q) {
        User u = byPhone(required(q, "phone"));
        if (u == null || u.resetCode == null || !u.resetCode.equals(required(q, "code"))) throw bad("The code is invalid.");
        u.password = newPassword(q, "password", "password_confirmation");
        u.resetCode = null;
        return done("The password was changed.");
    }

    private Reply restore(String phone) {
        User u = byPhone(phone);
        if (u == null || !u.deleted) throw bad("No deleted account uses this phone number.");
        u.restoreRequested = true;
        return done("The restore request was sent.");
    }

    private Reply updateInfo(User u, String token, Map<String, String> q) {
        if (has(q, "email") && !q.get("email").equalsIgnoreCase(u.get("email")) && byEmail(q.get("email")) != null)
            throw bad("The email has already been taken.");
        if (has(q, "isActive")) u.p.put("isActive", "1".equals(q.get("isActive")) ? "1" : "0");
        profile(u, q);
        return ok("Updated.", account(u, token));
    }

    private Reply phoneCode(User u, Map<String, String> q) {
        User other = byPhone(required(q, "phone"));
        if (other != null && other != u) throw bad("The phone has already been taken.");
        u.pendingPhone = q.get("phone").trim();
        u.phoneCode = code();
        return ok("A code was sent.", map("code", u.phoneCode));
    }

    private Reply updatePhone(User u, Map<String, String> q) {
        if (u.phoneCode == null || !u.phoneCode.equals(required(q, "code"))) throw bad("The code is invalid.");
        if (byPhone(u.pendingPhone) != null && byPhone(u.pendingPhone) != u) throw bad("The phone has already been taken.");
        u.p.put("phone", u.pendingPhone);
        u.pendingPhone = u.phoneCode = null;
        return done("The phone was changed.");
    }

    private Reply updatePassword(User u, Map<String, String> q) {
        if (!u.password.equals(required(q, "password"))) throw bad("The old password is wrong.");
        u.password = newPassword(q, "new_password", "new_password_confirmation");
        return done("The password was changed.");
    }

    private Reply deleteAccount(User u, Map<String, String> q) {
        u.deletion = reason(q, "delete_reasons");
        u.deleted = true;
        tokens.values().removeIf(id -> id == u.id);
        return done("The account was deleted.");
    }

    private Map<String, String> reason(Map<String, String> q, String list) {
        if (!has(q, "reason_id") && !has(q, "delete_reason")) throw bad("A reason is required.");
        if (has(q, "reason_id") && select(list, q.get("reason_id")) == null) throw bad("The selected reason is invalid.");
        return Map.of("reason_id", q.getOrDefault("reason_id", ""), "text", q.getOrDefault("reason_description", q.getOrDefault("delete_reason", "")));
    }

    private Reply available(User u, String token, Map<String, String> q) {
        if (!u.provider()) throw new Fail(403, "Only providers have an availability.");
        String v = required(q, "available");
        if (!v.equals("0") && !v.equals("1")) throw bad("available must be 0 or 1.");
        u.p.put("isAvailable", v);
        return ok(v.equals("1") ? "You are available." : "You are unavailable.", account(u, token));
    }

    private Map<String, Object> health(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : HEALTH) m.put(k, u.health.get(k));
        m.putIfAbsent("health_status", "1");
        return m;
    }

    private Reply updateHealth(User u, Map<String, String> q) {
        required(q, "height");
        required(q, "weight");
        for (String k : HEALTH) if (q.containsKey(k)) u.health.put(k, q.get(k));
        if ("1".equals(u.health.get("health_status"))) u.health.put("health_problame", "");
        return ok("Saved.", health(u));
    }

    // ---------------------------------------------------------------- catalogue

    private Reply services(String id, Map<String, String> q) {
        JsonObject c = find(allCategories(), id);
        if (c == null) throw new Fail(404, "No such category.");
        return ok(map("items", page(list(c.get("services")), q, "auth/getServices/" + id, e -> e, false)));
    }

    /** Categories and sub-services whose name contains the text (case-insensitive). */
    private Reply search(String text, Map<String, String> q) {
        String s = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        Predicate<JsonElement> hit = e -> e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(s);
        List<JsonElement> cats = new ArrayList<>(), subs = new ArrayList<>();
        for (JsonElement c : allCategories()) {
            if (hit.test(c)) cats.add(c);
            list(c.getAsJsonObject().get("services")).stream().filter(hit).forEach(subs::add);
        }
        String path = "auth/search/" + URLEncoder.encode(text == null ? "" : text, StandardCharsets.UTF_8).replace("+", "%20");
        return ok(map("categories", cats, "services", map("items", page(subs, q, path, e -> e, false))));
    }

    private List<JsonElement> allCategories() {
        List<JsonElement> all = list(seed.get("categories"));
        all.addAll(list(seed.get("family")));
        return all;
    }

    /** The element of a seed list whose id is id, or null. */
    private static JsonObject find(List<JsonElement> list, String id) {
        for (JsonElement e : list) if (id != null && e.getAsJsonObject().get("id").getAsString().equals(id.trim())) return e.getAsJsonObject();
        return null;
    }

    private JsonObject select(String list, String id) {
        return find(list(seed.get(list)), id);
    }

    // ---------------------------------------------------------------- orders

    /**
     * Client: own orders below 4. Provider: assigned ones below 4, and (when available) all open orders, nearest first
     * to the request's lat/lng, else to the position last sent with auth/upLocation.
     */
    private Reply home(User me, Map<String, String> q) {
        List<Order> open = new ArrayList<>();
        if (me.provider() && "1".equals(me.get("isAvailable"))) {
            open = newest(orders, o -> o.status == 0);
            boolean sent = number(q.get("lat")) != null && number(q.get("lng")) != null;
            Double lat = number(sent ? q.get("lat") : me.lat), lng = number(sent ? q.get("lng") : me.lng);
            if (lat != null && lng != null) open.sort(Comparator.comparingDouble(o -> distance(o, lat, lng)));
        }
        return ok(map("slider", seed.get("slider"), "order", map("item", page(newest(orders, o -> mine(me, o) && o.status < 4),
                        q, "auth/home", o -> orderView(o, me), false)),
                "newOrders", open.stream().map(o -> orderView(o, me)).collect(Collectors.toList()), "unread_notifications", unread(me)));
    }

    private static double distance(Order o, double lat, double lng) {
        double a = Double.parseDouble("" + o.p.get("lat")) - lat, b = Double.parseDouble("" + o.p.get("lng")) - lng;
        return a * a + b * b;
    }

    /** level_3: current orders (status below 4); level_6: the history (4, 5, 6), paged. */
    private Reply orders(User me, Map<String, String> q) {
        return ok(map("orders_state_level_3", newest(orders, o -> mine(me, o) && o.status < 4).stream()
                        .map(o -> orderView(o, me)).collect(Collectors.toList()),
                "orders_state_level_6", map("items", page(newest(orders, o -> mine(me, o) && o.status >= 4),
                        q, "auth/get_orders", o -> orderView(o, me), false))));
    }

    /** category_id is a category (with an optional service_id) or, from search, a sub-service id. */
    private Reply makeOrder(User me, Map<String, String> q) {
        if (me.provider()) throw new Fail(403, "Only clients can order.");
        String cid = required(q, "category_id");
        JsonObject category = find(allCategories(), cid), service = null;
        if (category == null) {
            for (JsonElement c : allCategories())
                if (find(list(c.getAsJsonObject().get("services")), cid) != null) category = c.getAsJsonObject();
            if (category == null) throw bad("The selected category is invalid.");
            service = find(list(category.get("services")), cid);
        } else if (has(q, "service_id") && (service = find(list(category.get("services")), q.get("service_id"))) == null)
            throw bad("The selected service is invalid.");
        JsonObject condition = select("conditions", required(q, "condition_id"));
        if (condition == null) throw bad("The selected condition is invalid.");
        String details = required(q, "details"), lat = number(q, "lat"), lng = number(q, "lng");
        Order o = new Order();
        o.id = next("order");
        o.number = 1000 + (int) o.id;
        o.clientId = me.id;
        String name = (service != null ? service : category).get("name").getAsString(), created = now();
        JsonObject conditions = condition.deepCopy();
        conditions.addProperty("created_at", created);
        o.p.putAll(map("title", name, "icon", (service != null ? service : category).get("icon").getAsString(),
                "category_name", category.get("name").getAsString(), "service_name", service == null ? null : name,
                "details", details, "gender", "0".equals(q.get("gender")) ? "Female" : "Male",
                "lat", lat, "lng", lng, "conditions", conditions, "created_at", created));
        for (String k : new String[]{"street", "building_name", "floor_number", "apartment_owner_name", "address", "image1", "image2"})
            o.p.put(k, has(q, k) ? q.get(k) : null);
        if (o.p.get("address") == null) // the app sends "street - building"; build the same when it is missing
            o.p.put("address", (q.getOrDefault("street", "") + " - " + q.getOrDefault("building_name", "")).replaceAll("^ - | - $", ""));
        orders.add(o);
        for (User p : users)
            if (p.provider() && !p.deleted && "1".equals(p.get("isActive")) && "1".equals(p.get("isAvailable")))
                event("new_order", o, p, "New order", o.p.get("title") + " - " + o.p.get("address"));
        return ok("The order was sent.", map("item", orderView(o, me)));
    }

    private Reply makeOffer(User me, Map<String, String> q) {
        Order o = offerable(me, required(q, "order_id"));
        if (o.offers.stream().anyMatch(f -> f.providerId == me.id)) throw bad("You already made an offer on this order; edit it instead.");
        Offer f = new Offer();
        f.id = next("offer");
        f.orderId = o.id;
        f.providerId = me.id;
        f.created = now();
        fillOffer(f, q);
        o.offers.add(f);
        event("new_offer", o, user(o.clientId), "New offer", me.get("name") + " offered " + f.price + " " + f.currency + " for order #" + o.number);
        return ok("The offer was sent.", offerView(f));
    }

    private Reply editOffer(User me, Map<String, String> q) {
        Order o = offerable(me, required(q, "order_id"));
        Offer f = o.offers.stream().filter(x -> x.providerId == me.id && (!has(q, "offer_id") || q.get("offer_id").trim().equals("" + x.id)))
                .findFirst().orElseThrow(() -> new Fail(404, "You have no such offer on this order."));
        fillOffer(f, q);
        event("offer_editing", o, user(o.clientId), "Offer changed", me.get("name") + " now offers " + f.price + " " + f.currency + " for order #" + o.number);
        return ok("The offer was changed.", offerView(f));
    }

    private void fillOffer(Offer f, Map<String, String> q) {
        String description = required(q, "description");
        Double price = number(required(q, "price"));
        if (price == null || price <= 0) throw bad("The price must be a positive number.");
        String currency = q.getOrDefault("currency", "USD").trim().toUpperCase(Locale.ROOT);
        if (!currency.equals("USD") && !currency.equals("LBP")) throw bad("The currency must be USD or LBP.");
        f.price = q.get("price").trim();
        f.currency = currency;
        f.description = description;
    }

    /** The 206 rule: offers need a running subscription (see User.subscriptionEnd); the order must be open. */
    private Order offerable(User me, String orderId) {
        if (!me.provider()) throw new Fail(403, "Only providers make offers.");
        if (!"1".equals(subscribed(me))) throw new Fail(206, "Your subscription has ended. Renew it to send offers.");
        Order o = order(orderId);
        allow(o, 0);
        return o;
    }

    private Reply cancelOffer(User me, String offerId) {
        for (Order o : orders)
            for (Offer f : o.offers)
                if (("" + f.id).equals(offerId) && f.providerId == me.id) {
                    allow(o, 0);
                    o.offers.remove(f);
                    event("provider_canel_offer", o, user(o.clientId), "Offer withdrawn", me.get("name") + " withdrew the offer for order #" + o.number);
                    return done("The offer was withdrawn.");
                }
        throw new Fail(404, "You have no such offer.");
    }

    private Reply acceptOffer(User me, String offerId) {
        for (Order o : orders)
            for (Offer f : o.offers)
                if (("" + f.id).equals(offerId)) {
                    if (o.clientId != me.id) throw new Fail(403, "This order is not yours.");
                    allow(o, 0);
                    f.status = "1";
                    o.providerId = f.providerId;
                    o.status = 1;
                    event("offer_accepted", o, user(f.providerId), "Offer accepted", me.get("name") + " accepted your offer for order #" + o.number);
                    return ok("The offer was accepted.", map("item", orderView(o, me)));
                }
        throw new Fail(404, "No such offer.");
    }

    /** The status machine: client 0→6, 1→2, 2|3→4; provider 1 (asks activation, stays 1), 2→3, 1→6. */
    private Reply changeStatus(User me, String ep, String id, Map<String, String> q) {
        Order o = order(id);
        boolean byClient = ep.equals("cancel_order_client") || ep.equals("accept_active_order") || ep.equals("finish_order");
        if (byClient ? o.clientId != me.id : o.providerId != me.id) throw new Fail(403, "This order is not yours.");
        int from = o.status;
        String type, text;
        switch (ep) {
            case "cancel_order_client": allow(o, 0); o.status = 6; type = "client_cancel"; text = " canceled order #"; break;
            case "active_order": allow(o, 1); type = "req_active"; text = " asks to start order #"; break;
            case "accept_active_order": allow(o, 1); o.status = 2; type = "active_order"; text = " started order #"; break;
            case "done_order": allow(o, 2); o.status = 3; type = "req_finish"; text = " finished the work on order #"; break;
            case "finish_order": allow(o, 2, 3); o.status = 4; type = "finish_order"; text = " closed order #"; break;
            default: allow(o, 1); o.cancel = reason(q, "cancel_reasons"); o.status = 6; type = "provider_canel_order"; text = " canceled order #";
        }
        String title = "Order #" + o.number + ": " + STATUS_NAMES[o.status];
        if (type.equals("client_cancel")) o.offers.forEach(f -> event(type, o, user(f.providerId), title, me.get("name") + text + o.number));
        else event(type, o, user(byClient ? o.providerId : o.clientId), title, me.get("name") + text + o.number);
        return ok(from == o.status ? "The request was sent." : "The order is now " + STATUS_NAMES[o.status] + ".",
                map("status", o.status, "status_name", STATUS_NAMES[o.status]));
    }

    private static void allow(Order o, int... states) {
        for (int s : states) if (o.status == s) return;
        throw bad("Order #" + o.number + " is " + STATUS_NAMES[o.status] + ": this is not allowed now.");
    }

    private Reply rate(User me, Map<String, String> q) {
        Order o = order(required(q, "order_id"));
        if (o.clientId != me.id) throw new Fail(403, "This order is not yours.");
        if (o.status != 4 || o.rated) throw bad(o.rated ? "This order is already rated." : "Only finished orders can be rated.");
        Double r = number(required(q, "rate"));
        if (r == null || r < 1 || r > 5) throw bad("The rate must be between 1 and 5.");
        Review v = new Review();
        v.clientId = me.id;
        v.orderId = o.id;
        v.rate = r.floatValue();
        v.description = q.getOrDefault("description", "");
        v.created = now();
        user(o.providerId).reviews.add(0, v);
        o.rated = true;
        return done("Thank you for the rating.");
    }

    private Reply providerDetails(String id, Map<String, String> q) {
        Double n = number(id);
        User p = n == null ? null : user(n.longValue());
        if (p == null || !p.provider()) throw new Fail(404, "No such provider.");
        Map<String, Object> m = userView(p);
        m.put("clients_rating", page(p.reviews, q, "auth/provider_detais/" + p.id, this::reviewView, false));
        return ok(m);
    }

    private Order order(String id) {
        for (Order o : orders) if (("" + o.id).equals(id == null ? "" : id.trim())) return o;
        throw new Fail(404, "No such order.");
    }

    /** Clients see their orders; providers see open orders, their assigned ones and those they offered on. */
    private Order visibleOrder(User me, String id) {
        Order o = order(id);
        if (me.provider() ? o.status != 0 && o.providerId != me.id && o.offers.stream().noneMatch(f -> f.providerId == me.id)
                : o.clientId != me.id) throw new Fail(403, "This order is not yours.");
        return o;
    }

    private static boolean mine(User me, Order o) {
        return me.provider() ? o.providerId == me.id : o.clientId == me.id;
    }

    // ---------------------------------------------------------------- notifications, pushes, issues, uploads

    /** Records the FCM push of an order event to one user and adds it to that user's notification list. */
    private void event(String type, Order o, User to, String title, String body) {
        if (to == null) return;
        Map<String, String> d = new LinkedHashMap<>();
        d.put("notification_type", type);
        d.put("order_id", "" + o.id);
        d.put("status", "" + o.status);
        d.put("status_name", type.equals("new_order") ? "new_order" : STATUS_NAMES[o.status]);
        d.put("title", title);
        d.put("body", body);
        pushes.add(new Push(to.id, to.deviceToken, d, now()));
        Notice n = new Notice();
        n.id = next("notice");
        n.userId = to.id;
        n.view = map("id", n.id, "notification_type", type, "title", title, "content", body, "order_id", "" + o.id,
                "status", o.status, "status_name", STATUS_NAMES[o.status], "created_at", now());
        notices.add(n);
    }

    /** POST auth/notification: a chat push to user_id, not added to any notification list. */
    private Reply chatPush(User me, Map<String, String> q) {
        Double id = number(required(q, "user_id"));
        User to = id == null ? null : user(id.longValue());
        if (to == null || to.deleted) throw new Fail(404, "No such user.");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("notification_type", "chat");
        d.put("chat_id", q.getOrDefault("chat_id", ""));
        d.put("title", q.getOrDefault("title", me.get("name")));
        d.put("body", q.getOrDefault("body", ""));
        d.put("sender_id", "" + me.id);
        d.put("sender_name", me.get("name"));
        pushes.add(new Push(to.id, to.deviceToken, d, now()));
        return done("Sent.");
    }

    private Reply readNotifications(User me) {
        notices.stream().filter(n -> n.userId == me.id).forEach(n -> n.read = true);
        return done("All read.");
    }

    private int unread(User me) {
        return (int) notices.stream().filter(n -> n.userId == me.id && !n.read).count();
    }

    private Reply issue(User me, Map<String, String> q) {
        Map<String, Object> i = map("id", next("issue"), "user_id", me.id, "order_id", required(q, "order_id"),
                "description", required(q, "description"), "created_at", now());
        issues.add(i);
        return ok("Thank you, we received it.", i);
    }

    /** Stores the named part (or the first file part) as uploads/<part>_<n>.<ext> and returns that path. */
    private Reply upload(String ep, Map<String, Part> parts) {
        String field = UPLOADS.get(ep);
        Part p = parts.containsKey(field) ? parts.get(field) : parts.values().stream().findFirst().orElse(null);
        if (p == null || p.bytes.length == 0) throw bad("The " + field + " file is required.");
        String name = p.filename == null ? "" : p.filename.toLowerCase(Locale.ROOT);
        String ext = name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : "";
        long id = next("file");
        String path = "uploads/" + field + "_" + id + ext;
        files.put(path, p);
        return ok("Uploaded.", map("id", id, "photo", path, "image", path));
    }

    // ---------------------------------------------------------------- views

    private Map<String, Object> account(User u, String token) {
        return map("access_token", token, "token_type", "Bearer",
                "expires_at", ISO.format(Instant.now().plus(365, ChronoUnit.DAYS)), "user", userView(u));
    }

    private Map<String, Object> userView(User u) {
        Map<String, Object> m = map("id", u.id);
        m.putAll(u.p);
        m.putAll(map("role_id", u.provider() ? "3" : "2", "subscribed", subscribed(u), "enabled", u.deleted ? "0" : "1",
                "specializations", select("specialization", u.get("specialization_id")), "academies", select("academy", u.get("academy_id")),
                "universities", select("universities", u.get("university_id")), "rate_average", String.format(Locale.ROOT, "%.1f", rating(u))));
        return m;
    }

    private static double rating(User u) {
        return u.reviews.stream().mapToDouble(r -> r.rate).average().orElse(0);
    }

    /** Clients get all offers ("offers"), providers only their own ("myOffer"). */
    private Map<String, Object> orderView(Order o, User viewer) {
        User c = user(o.clientId), p = user(o.providerId);
        Map<String, Object> m = map("id", o.id, "number", o.number, "client_id", "" + o.clientId,
                "client_name", c.get("name"), "client_rate", 0, "client_image", c.get("profile_img"), "client_phone", c.get("phone"),
                "client_email", c.get("email"), "provider_id", "" + o.providerId, "provider_name", p == null ? null : p.get("name"),
                "providers", p == null ? null : userView(p), "status", o.status, "status_name", STATUS_NAMES[o.status],
                "hasRate", o.rated ? "1" : "0");
        m.putAll(o.p);
        m.put(viewer.provider() ? "myOffer" : "offers", o.offers.stream()
                .filter(f -> !viewer.provider() || f.providerId == viewer.id).map(this::offerView).collect(Collectors.toList()));
        return m;
    }

    private Map<String, Object> offerView(Offer f) {
        User p = user(f.providerId);
        JsonObject spec = select("specialization", p.get("specialization_id"));
        return map("id", f.id, "order_id", "" + f.orderId, "provider_id", "" + f.providerId,
                "price", f.price, "currency", f.currency, "description", f.description, "status", f.status,
                "created_at", f.created, "provider_name", p.get("name"), "provider_image", p.get("profile_img"),
                "provider_specialization", spec == null ? "" : spec.get("name").getAsString(),
                "provider_rate", (float) rating(p), "provider_gender", "FEMALE".equals(p.get("gender")) ? "Female" : "Male");
    }

    private Map<String, Object> reviewView(Review r) {
        User c = user(r.clientId);
        return map("client_id", "" + r.clientId, "client_name", c.get("name"), "client_photo", c.get("profile_img"),
                "order_id", "" + r.orderId, "rate", String.format(Locale.ROOT, "%.1f", r.rate),
                "description", r.description, "created_at", r.created);
    }

    /**
     * A Laravel-style page of PAGE_SIZE items (?page=N, default 1). next_page_url is absolute and null
     * on the last page, unless alwaysNext: then it names the (empty) page after, so a caller that
     * follows it anyway (the notifications list) keeps getting valid empty pages.
     */
    private <T> Map<String, Object> page(List<T> all, Map<String, String> q, String path, Function<T, Object> view, boolean alwaysNext) {
        Double n = number(q.get("page"));
        int page = n == null || n < 1 ? 1 : n.intValue(), last = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE), to = Math.min(all.size(), page * PAGE_SIZE);
        return map("current_page", page, "last_page", last, "total", all.size(),
                "next_page_url", page < last || alwaysNext ? baseUrl + path + "?page=" + (page + 1) : null,
                "data", all.subList(from, to).stream().map(view).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- helpers

    /** An ordered JSON object from key, value pairs (null values kept). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Reply ok(Object data) {
        return ok("", data);
    }

    private static Reply ok(String message, Object data) {
        return new Reply(200, true, message, data);
    }

    private static Reply done(String message) {
        return ok(message, map());
    }

    private static Fail bad(String message) {
        return new Fail(422, message);
    }

    private static <T> List<T> newest(List<T> all, Predicate<T> filter) {
        List<T> l = all.stream().filter(filter).collect(Collectors.toList());
        java.util.Collections.reverse(l);
        return l;
    }

    private User user(Long id) {
        for (User u : users) if (id != null && u.id == id) return u;
        return null;
    }

    User byPhone(String phone) {
        String p = phone == null ? "" : phone.replaceAll("\\s", "");
        for (User u : users) if (u.get("phone").replaceAll("\\s", "").equals(p)) return u;
        return null;
    }

    private User byEmail(String email) {
        for (User u : users) if (email.trim().equalsIgnoreCase(u.get("email"))) return u;
        return null;
    }

    /** Next id of one kind of record (user, order, offer, notice, financial, issue, file). */
    long next(String kind) {
        return ids.merge(kind, 1L, Long::sum);
    }

    private String newToken(User u) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 40; i++) sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(36)));
        tokens.put(sb.toString(), u.id);
        return sb.toString();
    }

    private String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private static String newPassword(Map<String, String> q, String key, String confirmation) {
        String pw = required(q, key);
        if (pw.length() < 8) throw bad("The " + key + " must be at least 8 characters.");
        if (!pw.equals(q.get(confirmation))) throw bad("The " + key + " confirmation does not match.");
        return pw;
    }

    /** Sign-up's 1/0 or the profile screen's localized label ("Male", "Femme", ...); anything else keeps current. */
    static String gender(String v, String current) {
        String s = v == null ? "" : v.trim().toLowerCase(Locale.ROOT);
        if (s.equals("1") || s.startsWith("m") || s.startsWith("h") || s.startsWith("ذكر")) return "MALE";
        if (s.equals("0") || s.startsWith("f") || s.startsWith("أنث") || s.startsWith("انث")) return "FEMALE";
        return current;
    }

    private static boolean has(Map<String, String> q, String key) {
        return q.get(key) != null && !q.get(key).isBlank();
    }

    private static String required(Map<String, String> q, String key) {
        if (!has(q, key)) throw bad("The " + key + " field is required.");
        return q.get(key);
    }

    /** A required numeric parameter, trimmed. */
    private static String number(Map<String, String> q, String key) {
        if (number(required(q, key)) == null) throw bad("The " + key + " must be a number.");
        return q.get(key).trim();
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<JsonElement> list(JsonElement array) {
        List<JsonElement> l = new ArrayList<>();
        array.getAsJsonArray().forEach(l::add);
        return l;
    }

    static String now() {
        return ISO.format(Instant.now());
    }
}
