// Stands in for the shop's REST backend: the mobile API (/api/mobile/v1/...), the public branding and
// app-release endpoints, uploaded files and APK downloads, all computed from an in-memory store that
// is seeded from stubs/backend/seed.json. Binds 127.0.0.1 only.
package com.lanvavia.uhmcsapp.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class StubServer {

    public static final int DEFAULT_PORT = 19090;
    private static final Gson GSON = new Gson();
    private static final ZoneId ZONE = ZoneId.systemDefault();

    /** A request the store refuses: answered as an envelope with this code and message. */
    private static final class Refused extends RuntimeException {
        final int code;
        Refused(int code, String message) { super(message); this.code = code; }
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final List<JsonObject> users, shops, categories, products, orders, releases;
    private final Map<Long, JsonObject> tenants = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private volatile String logo;
    private long nextId = 1000;

    private StubServer(int port, Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        for (JsonObject t : list(seed, "tenants")) tenants.put(t.get("id").getAsLong(), t);
        users = list(seed, "users");
        shops = list(seed, "shops");
        categories = list(seed, "categories");
        for (JsonObject c : categories) { defaults(c, "status", 1); defaults(c, "sort", 0); defaults(c, "image", ""); }
        products = list(seed, "products");
        for (JsonObject p : products) {
            defaults(p, "goods_id", String.format("G%06d", p.get("id").getAsLong()));
            defaults(p, "goods_sn", str(p, "sn"));
            defaults(p, "unit", "pcs");
            defaults(p, "online_type", "normal");
            defaults(p, "status", "up");
            defaults(p, "image", "");
        }
        orders = new ArrayList<>();
        for (JsonObject o : list(seed, "orders")) orders.add(order(o));
        JsonObject rel = seed.getAsJsonObject("app_releases");
        releases = list(rel, "releases");
        logo = str(seed.getAsJsonObject("branding"), "logo");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with stubs/backend/seed.json. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Paths.get("stubs/backend/seed.json"));
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** The logo path the branding endpoint hands out; null or "" means no logo. */
    public void setLogo(String path) { logo = path; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    // ═══ Seed helpers

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static void defaults(JsonObject o, String key, Object value) {
        if (o.has(key)) return;
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, String.valueOf(value));
    }

    /** Turns a seed order (day offset, time, [product_id, quantity] pairs) into the API's order shape. */
    private JsonObject order(JsonObject s) {
        long id = s.get("id").getAsLong();
        LocalDate day = LocalDate.now(ZONE).minusDays(s.get("days_ago").getAsLong());
        long payTime = day.atTime(LocalTime.parse(str(s, "time"))).atZone(ZONE).toEpochSecond();
        String sn = "SO" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", id);
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonObject p = find(products, e.getAsJsonArray().get(0).getAsLong(), "product");
            int qty = e.getAsJsonArray().get(1).getAsInt();
            JsonObject it = new JsonObject();
            it.addProperty("product_id", p.get("id").getAsLong());
            it.addProperty("title", str(p, "title"));
            it.addProperty("goods_num", qty);
            it.addProperty("goods_price", str(p, "price"));
            it.addProperty("discounted_price", str(p, "price"));
            it.addProperty("discount", "0.00");
            it.addProperty("pay_price", str(p, "price"));
            it.addProperty("cost_price", str(p, "cost_price"));
            it.addProperty("goods_sn", str(p, "goods_sn"));
            it.addProperty("sn", str(p, "sn"));
            items.add(it);
            total = total.add(new BigDecimal(str(p, "price")).multiply(BigDecimal.valueOf(qty)));
        }
        BigDecimal discount = new BigDecimal(str(s, "discount")).min(total);
        String paid = money(total.subtract(discount));
        String payType = str(s, "pay_type");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("shop_id", s.get("shop_id").getAsLong());
        o.addProperty("order_sn", sn);
        o.addProperty("pay_type", payType);
        o.addProperty("total_amount", money(total));
        o.addProperty("discount_fee", money(discount));
        o.addProperty("total_fee", paid);
        o.addProperty("pay_fee", paid);
        o.addProperty("cash_user_sn", str(s, "cashier"));
        o.addProperty("transaction_id", "cash".equals(payType) ? "" : "T" + sn);
        o.addProperty("pay_time", payTime);
        o.addProperty("order_status", s.get("status").getAsInt());
        o.addProperty("refund_type", s.get("status").getAsInt() == 4 ? 1 : 0);
        o.add("order_item", items);
        JsonObject pay = new JsonObject();
        pay.addProperty("pay_type", payType);
        pay.addProperty("amount", paid);
        pay.addProperty("transaction_id", str(o, "transaction_id"));
        pay.addProperty("order_status", s.get("status").getAsInt());
        JsonArray payments = new JsonArray();
        payments.add(pay);
        o.add("payments", payments);
        return o;
    }

    // ═══ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host : baseUrl();
            if (path.startsWith("/api/mobile/v1/")) {
                JsonObject env = new JsonObject();
                try {
                    JsonElement data = mobile(ex, method, path.substring("/api/mobile/v1/".length()), q, body, base);
                    env.addProperty("code", 0);
                    env.addProperty("message", "ok");
                    env.add("data", data);
                } catch (Refused r) {
                    if (r.code == 404) { sendJson(ex, 404, error(404, r.getMessage())); return; }
                    env = error(r.code, r.getMessage());
                }
                sendJson(ex, 200, env);
            } else if (path.equals("/api/public/v1/branding") && method.equals("GET")) {
                JsonObject env = new JsonObject(), data = new JsonObject();
                env.addProperty("code", 1);
                env.addProperty("message", "ok");
                data.addProperty("logo", logo == null || logo.isEmpty() ? null : base + logo);
                env.add("data", data);
                sendJson(ex, 200, env);
            } else if (path.equals("/api/public/v1/app-releases") && method.equals("GET")) {
                JsonObject env = new JsonObject(), data = new JsonObject();
                String app = q.getOrDefault("app", "");
                String appType = str(seed.getAsJsonObject("app_releases"), "app_type");
                JsonArray out = new JsonArray();
                if (app.equals(appType)) for (JsonObject r : releases) out.add(release(r, base));
                env.addProperty("code", 0);
                env.addProperty("message", "ok");
                data.addProperty("app_type", app);
                data.add("releases", out);
                env.add("data", data);
                sendJson(ex, 200, env);
            } else if (path.equals("/static/logo.png")) {
                send(ex, 200, "image/png", logoPng());
            } else if (path.equals("/static/logo.svg")) {
                send(ex, 200, "image/svg+xml", ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"96\" height=\"96\">"
                        + "<rect width=\"96\" height=\"96\" rx=\"16\" fill=\"#1E6FD9\"/></svg>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type != null ? type : "application/octet-stream", uploads.get(path.substring(9)));
            } else if (path.startsWith("/downloads/") && apk(path.substring(11)) != null) {
                send(ex, 200, "application/vnd.android.package-archive", apk(path.substring(11)));
            } else {
                sendJson(ex, 404, error(404, "not found"));
            }
        } catch (Exception e) {
            sendJson(ex, 500, error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("data", null);
        return env;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8).trim());
        }
        return q;
    }

    // ═══ Mobile API

    private JsonElement mobile(HttpExchange ex, String method, String path, Map<String, String> q,
                               byte[] body, String base) {
        if (path.equals("auth/login") && method.equals("POST")) return login(json(body));
        JsonObject user = auth(ex.getRequestHeaders().getFirst("token"));
        // "products/12" -> "products/#"; id holds 12.
        String route = method + " " + path.replaceAll("/\\d+(?=/|$)", "/#");
        Matcher m = Pattern.compile("/(\\d+)").matcher(path);
        long id = m.find() ? Long.parseLong(m.group(1)) : 0;
        switch (route) {
            case "GET overview": return overview(shop(user, q.get("shop_id")), q);
            case "GET categories": {
                long shopId = shop(user, q.get("shop_id"));
                return page(filter(categories, c -> c.get("shop_id").getAsLong() == shopId), q);
            }
            case "POST categories": {
                JsonObject b = json(body), c = new JsonObject();
                long shopId = shop(user, str(b, "shop_id"));
                String name = required(b, "name");
                c.addProperty("id", ++nextId);
                c.addProperty("shop_id", shopId);
                c.addProperty("name", name);
                c.addProperty("status", 1);
                c.addProperty("sort", 0);
                c.addProperty("image", "");
                categories.add(c);
                return c;
            }
            case "PUT categories/#": {
                JsonObject c = find(categories, id, "category");
                shop(user, str(c, "shop_id"));
                c.addProperty("name", required(json(body), "name"));
                return c;
            }
            case "GET products": return products(user, q);
            case "GET products/#": {
                JsonObject p = find(products, id, "product");
                shop(user, str(p, "shop_id"));
                return p;
            }
            case "POST products": {
                JsonObject b = json(body), p = new JsonObject();
                p.addProperty("id", 0);
                p.addProperty("shop_id", shop(user, str(b, "shop_id")));
                p.addProperty("stock", 0);
                saveProduct(p, b, true);
                p.addProperty("id", ++nextId);
                p.addProperty("goods_id", String.format("G%06d", nextId));
                products.add(p);
                return p;
            }
            case "PUT products/#": {
                JsonObject p = find(products, id, "product");
                shop(user, str(p, "shop_id"));
                saveProduct(p, json(body), false);
                return p;
            }
            case "PATCH products/stock": return adjustStock(user, json(body));
            case "POST upload": return upload(ex, body);
            case "GET orders": return orders(user, q);
            case "POST orders/#/refund": {
                JsonObject o = find(orders, id, "order");
                shop(user, str(o, "shop_id"));
                if (o.get("order_status").getAsInt() == 4) throw new Refused(1, "order already refunded");
                o.addProperty("order_status", 4);
                o.addProperty("refund_type", 1);
                o.addProperty("refund_time", System.currentTimeMillis() / 1000);
                for (JsonElement p : o.getAsJsonArray("payments")) p.getAsJsonObject().addProperty("order_status", 4);
                return o;
            }
            case "GET app/version": {
                JsonObject r = releases.stream().filter(x -> x.get("is_recommended").getAsBoolean())
                        .findFirst().orElse(releases.get(0));
                return release(r, base);
            }
            default: throw new Refused(404, "not found");
        }
    }

    private JsonObject login(JsonObject b) {
        String name = str(b, "username"), password = str(b, "password");
        if (name.isEmpty() || password.isEmpty()) throw new Refused(1, "请输入用户名和密码");
        JsonObject u = users.stream()
                .filter(x -> name.equals(str(x, "username")) || name.equals(str(x, "mobile")))
                .findFirst().orElse(null);
        if (u == null || !password.equals(str(u, "password"))) throw new Refused(1, "invalid credentials");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JsonObject tenant = tenants.get(u.get("tenant_id").getAsLong());
        JsonObject user = u.deepCopy();
        for (String k : Arrays.asList("password", "shop_ids", "default_shop_id")) user.remove(k);
        defaults(user, "avatar", "");
        JsonArray myShops = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("shop_ids")) myShops.add(find(shops, id.getAsLong(), "shop"));
        long tenantShops = shops.stream().filter(s -> s.get("tenant_id").equals(u.get("tenant_id"))).count();
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.add("user", user);
        d.add("shops", myShops);
        d.addProperty("default_shop_id", u.has("default_shop_id") ? u.get("default_shop_id").getAsLong()
                : myShops.size() > 0 ? myShops.get(0).getAsJsonObject().get("id").getAsLong() : 0);
        d.addProperty("subscription_expired", tenant.get("subscription_days_left").getAsInt() < 0);
        d.addProperty("all_shops_access", myShops.size() > 0 && myShops.size() == tenantShops);
        d.add("regional", tenant.get("regional"));
        return d;
    }

    private JsonObject auth(String token) {
        if (token == null || token.isEmpty()) throw new Refused(401, "please log in first");
        JsonObject u = tokens.get(token);
        if (u == null) throw new Refused(401, "login expired, please log in again");
        return u;
    }

    /** Returns the shop id when the user may use that shop, else refuses. */
    private long shop(JsonObject user, String shopId) {
        long id = number(shopId, "shop_id");
        for (JsonElement e : user.getAsJsonArray("shop_ids")) if (e.getAsLong() == id) return id;
        throw new Refused(403, "no access to shop " + id);
    }

    private JsonObject products(JsonObject user, Map<String, String> q) {
        long shopId = shop(user, q.get("shop_id"));
        String kw = q.getOrDefault("keyword", "").toLowerCase();
        String cat = q.getOrDefault("category_id", "");
        if (!cat.isEmpty()) number(cat, "category_id");
        List<JsonObject> found = filter(products, p -> p.get("shop_id").getAsLong() == shopId
                && (kw.isEmpty() || str(p, "title").toLowerCase().contains(kw)
                    || str(p, "sn").toLowerCase().contains(kw) || str(p, "goods_sn").toLowerCase().contains(kw))
                && (cat.isEmpty() || Arrays.asList(str(p, "category_ids").replace(" ", "").split(",")).contains(cat)));
        found.sort(Comparator.comparingLong((JsonObject p) -> p.get("id").getAsLong()).reversed());
        return page(found, q);
    }

    /** Checks every field first, so a refused save changes nothing. */
    private void saveProduct(JsonObject target, JsonObject b, boolean create) {
        JsonObject p = target.deepCopy();
        long shopId = p.get("shop_id").getAsLong();
        if (create || b.has("title")) p.addProperty("title", required(b, "title"));
        if (create || b.has("sn") || b.has("goods_sn")) {
            String sn = !str(b, "sn").isEmpty() ? str(b, "sn") : required(b, "goods_sn");
            for (JsonObject o : products)
                if (o != target && o.get("shop_id").getAsLong() == shopId && sn.equals(str(o, "sn")))
                    throw new Refused(1, "SN " + sn + " is already used by " + str(o, "title"));
            p.addProperty("sn", sn);
            p.addProperty("goods_sn", sn);
        }
        if (create || b.has("price")) p.addProperty("price", money(required(b, "price"), "price"));
        if (create || b.has("cost_price"))
            p.addProperty("cost_price", str(b, "cost_price").isEmpty() ? "0.00" : money(str(b, "cost_price"), "cost_price"));
        if (create || b.has("category_ids")) {
            String ids = str(b, "category_ids").replace(" ", "");
            for (String c : ids.isEmpty() ? new String[0] : ids.split(","))
                if (find(categories, number(c, "category_ids"), "category").get("shop_id").getAsLong() != shopId)
                    throw new Refused(1, "category " + c + " belongs to another shop");
            p.addProperty("category_ids", ids);
        }
        if (create || b.has("unit")) p.addProperty("unit", str(b, "unit").isEmpty() ? "pcs" : str(b, "unit"));
        if (create || b.has("online_type")) p.addProperty("online_type", oneOf(b, "online_type", "normal", "weight"));
        if (create || b.has("status")) p.addProperty("status", oneOf(b, "status", "up", "down"));
        if (create || b.has("image")) p.addProperty("image", str(b, "image"));
        p.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
    }

    private JsonObject adjustStock(JsonObject user, JsonObject b) {
        JsonObject p = find(products, number(required(b, "product_id"), "product_id"), "product");
        shop(user, str(p, "shop_id"));
        if (b.has("shop_id") && number(str(b, "shop_id"), "shop_id") != p.get("shop_id").getAsLong())
            throw new Refused(1, "product is not in shop " + str(b, "shop_id"));
        long stock = number(required(b, "stock"), "stock");
        if (stock > Integer.MAX_VALUE) throw new Refused(1, "stock is too large");
        String price = str(b, "price").isEmpty() ? null : money(str(b, "price"), "price");
        String cost = str(b, "cost_price").isEmpty() ? null : money(str(b, "cost_price"), "cost_price");
        p.addProperty("stock", stock);
        if (price != null) p.addProperty("price", price);
        if (cost != null) p.addProperty("cost_price", cost);
        return p;
    }

    /** Stores the multipart "file" part and returns {"url": "/uploads/name"}, which GET then serves. */
    private JsonObject upload(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/form-data") || !b.find()) throw new Refused(1, "multipart/form-data expected");
        // ISO-8859-1 maps every byte to one char, so the file bytes survive the round trip.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher f = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!f.find()) continue;
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (data.length == 0) throw new Refused(1, "the file is empty");
            String name = (++nextId) + "-" + f.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, data);
            JsonObject out = new JsonObject();
            out.addProperty("url", "/uploads/" + name);
            return out;
        }
        throw new Refused(1, "no file part named \"file\"");
    }

    private JsonObject orders(JsonObject user, Map<String, String> q) {
        long shopId = shop(user, q.get("shop_id"));
        LocalDate from = date(q.get("date_from"), null, "date_from"), to = date(q.get("date_to"), from, "date_to");
        String kw = q.getOrDefault("keyword", "").toLowerCase();
        List<JsonObject> found = filter(orders, o -> o.get("shop_id").getAsLong() == shopId
                && (from == null || !day(o).isBefore(from)) && (to == null || !day(o).isAfter(to))
                && str(o, "order_sn").toLowerCase().contains(kw));
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("pay_time").getAsLong()).reversed());
        return page(found, q);
    }

    /** Sums the shop's orders of the period (or date_from..date_to) into the dashboard figures. */
    private JsonObject overview(long shopId, Map<String, String> q) {
        LocalDate today = LocalDate.now(ZONE), from, to;
        String period = q.getOrDefault("period", "today");
        if (!q.getOrDefault("date_from", "").isEmpty()) {
            from = date(q.get("date_from"), null, "date_from");
            to = date(q.get("date_to"), from, "date_to");
        } else switch (period) {
            case "today": from = to = today; break;
            case "yesterday": from = to = today.minusDays(1); break;
            case "week": from = today.with(DayOfWeek.MONDAY); to = today; break;
            case "month": from = today.withDayOfMonth(1); to = today; break;
            case "last_month": from = today.minusMonths(1).withDayOfMonth(1); to = from.plusMonths(1).minusDays(1); break;
            default: throw new Refused(1, "unknown period: " + period);
        }
        if (from.isAfter(to)) throw new Refused(1, "date_from is after date_to");
        if (from.plusDays(366).isBefore(to)) throw new Refused(1, "the range may span at most one year");
        BigDecimal gross = BigDecimal.ZERO, sales = BigDecimal.ZERO, cost = BigDecimal.ZERO, refunds = BigDecimal.ZERO;
        long count = 0, refundCount = 0;
        Map<LocalDate, BigDecimal[]> trend = new LinkedHashMap<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) trend.put(d, new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
        Map<String, BigDecimal> mix = new HashMap<>();
        Map<String, Long> top = new HashMap<>();
        for (JsonObject o : orders) {
            if (o.get("shop_id").getAsLong() != shopId || !trend.containsKey(day(o))) continue;
            BigDecimal paid = new BigDecimal(str(o, "pay_fee"));
            if (o.get("order_status").getAsInt() == 4) { refundCount++; refunds = refunds.add(paid); continue; }
            count++;
            gross = gross.add(new BigDecimal(str(o, "total_amount")));
            sales = sales.add(paid);
            BigDecimal[] point = trend.get(day(o));
            point[0] = point[0].add(BigDecimal.ONE);
            point[1] = point[1].add(paid);
            for (JsonElement e : o.getAsJsonArray("order_item")) {
                JsonObject it = e.getAsJsonObject();
                BigDecimal qty = BigDecimal.valueOf(it.get("goods_num").getAsLong());
                cost = cost.add(new BigDecimal(str(it, "cost_price")).multiply(qty));
                mix.merge(categoryName(it.get("product_id").getAsLong()),
                        new BigDecimal(str(it, "pay_price")).multiply(qty), BigDecimal::add);
                top.merge(str(it, "title"), it.get("goods_num").getAsLong(), Long::sum);
            }
        }
        JsonObject k = new JsonObject();
        k.addProperty("gross_sales", gross.doubleValue());
        k.addProperty("sales_amount", sales.doubleValue());
        k.addProperty("material_cost", cost.doubleValue());
        k.addProperty("profit", sales.subtract(cost).doubleValue());
        k.addProperty("order_quantity", count);
        k.addProperty("refund_quantity", refundCount);
        k.addProperty("refund_amount", refunds.doubleValue());
        k.addProperty("average_price", count == 0 ? 0 : sales.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP).doubleValue());
        JsonArray daily = new JsonArray();
        trend.forEach((d, v) -> {
            JsonObject p = new JsonObject();
            p.addProperty("day", d.toString());
            p.addProperty("orders", v[0].longValue());
            p.addProperty("amount", v[1].doubleValue());
            daily.add(p);
        });
        BigDecimal mixTotal = mix.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        JsonArray slices = new JsonArray();
        mix.entrySet().stream().sorted(Map.Entry.<String, BigDecimal>comparingByValue().reversed()).forEach(e -> {
            JsonObject s = new JsonObject();
            s.addProperty("name", e.getKey());
            s.addProperty("amount", e.getValue().doubleValue());
            s.addProperty("percent", e.getValue().multiply(BigDecimal.valueOf(100)).divide(mixTotal, 1, RoundingMode.HALF_UP).doubleValue());
            slices.add(s);
        });
        JsonArray tops = new JsonArray();
        List<Map.Entry<String, Long>> ranked = top.entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(10).collect(Collectors.toList());
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject t = new JsonObject();
            t.addProperty("rank", i + 1);
            t.addProperty("name", ranked.get(i).getKey());
            t.addProperty("count", ranked.get(i).getValue());
            tops.add(t);
        }
        JsonObject d = new JsonObject();
        d.addProperty("period_label", from.equals(to) ? from.toString() : from + " ~ " + to);
        d.add("kpis", k);
        d.add("daily_trend", daily);
        d.add("category_mix", slices);
        d.add("top_products", tops);
        long tenant = find(shops, shopId, "shop").get("tenant_id").getAsLong();
        d.addProperty("currency", str(tenants.get(tenant).getAsJsonObject("regional"), "currency_symbol"));
        return d;
    }

    private String categoryName(long productId) {
        JsonObject p = products.stream().filter(x -> x.get("id").getAsLong() == productId).findFirst().orElse(null);
        String first = p == null ? "" : str(p, "category_ids").split(",")[0].trim();
        for (JsonObject c : categories) if (str(c, "id").equals(first)) return str(c, "name");
        return "Other";
    }

    private LocalDate day(JsonObject order) {
        return Instant.ofEpochSecond(order.get("pay_time").getAsLong()).atZone(ZONE).toLocalDate();
    }

    // ═══ Public downloads

    private JsonObject release(JsonObject r, String base) {
        JsonObject out = r.deepCopy();
        byte[] apk = apk(apkName(r));
        out.addProperty("download_url", base + "/downloads/" + apkName(r));
        out.addProperty("file_size", apk.length);
        out.addProperty("sha256", sha256(apk));
        return out;
    }

    private static String apkName(JsonObject r) {
        return "uhmcs-mobile-" + str(r, "version_name") + ".apk";
    }

    /** The bytes of a release's fake APK: a zip signature, the version, then zero padding to 48 KB. */
    private byte[] apk(String name) {
        for (JsonObject r : releases) {
            if (!apkName(r).equals(name)) continue;
            byte[] head = ("PK\u0003\u0004 fake apk " + str(r, "version_name")).getBytes(StandardCharsets.ISO_8859_1);
            return Arrays.copyOf(head, 48 * 1024);
        }
        return null;
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 96x96 solid blue square. */
    private static byte[] logoPng() throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[96 * 96];
        Arrays.fill(px, 0x1E6FD9);
        img.setRGB(0, 0, 96, 96, px, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ═══ Field helpers

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        throw new Refused(1, "the request body must be a JSON object");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static String required(JsonObject o, String key) {
        String v = str(o, key);
        if (v.isEmpty()) throw new Refused(1, key + " is required");
        return v;
    }

    private static String oneOf(JsonObject o, String key, String... allowed) {
        String v = str(o, key).isEmpty() ? allowed[0] : str(o, key);
        if (!Arrays.asList(allowed).contains(v)) throw new Refused(1, key + " must be one of " + Arrays.toString(allowed));
        return v;
    }

    private static long number(String v, String key) {
        try {
            long n = Long.parseLong(v == null ? "" : v.trim());
            if (n >= 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new Refused(1, key + " must be a whole number of 0 or more");
    }

    private static String money(String v, String key) {
        try {
            BigDecimal d = new BigDecimal(v);
            if (d.signum() >= 0) return money(d);
        } catch (NumberFormatException ignored) {
        }
        throw new Refused(1, key + " must be an amount of 0 or more");
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Parses yyyy-MM-dd (also with / or .); empty gives the fallback. */
    private static LocalDate date(String v, LocalDate fallback, String key) {
        if (v == null || v.isEmpty()) return fallback;
        try {
            return LocalDate.parse(v.replace('/', '-').replace('.', '-'));
        } catch (DateTimeParseException e) {
            throw new Refused(1, key + " must be a date like 2024-05-31");
        }
    }

    private static List<JsonObject> filter(List<JsonObject> all, Predicate<JsonObject> keep) {
        return all.stream().filter(keep).collect(Collectors.toList());
    }

    private static JsonObject find(List<JsonObject> all, long id, String what) {
        for (JsonObject o : all) if (o.get("id").getAsLong() == id) return o;
        throw new Refused(1, what + " " + id + " not found");
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int page = (int) Math.min(1_000_000, Math.max(1, number(q.getOrDefault("page", "1"), "page")));
        int size = (int) Math.min(500, Math.max(1, number(q.getOrDefault("page_size", "20"), "page_size")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) list.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("total", all.size());
        d.addProperty("page", page);
        d.addProperty("page_size", size);
        return d;
    }
}
