// Stand-in for the app's own HTTP backend (api.php?srv=..., images, H5 pages, APK) and WeChat's OAuth endpoints, on 127.0.0.1.
package com.zenravio.snacks.api;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private static final List<String> URL_KEYS = Arrays.asList("imgUrl", "url", "value", "icon", "avatar", "headimgurl", "upd_url");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setExclusionStrategies(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Store.In.class) != null;
        }

        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();
    private final Store store = Store.load();
    private final List<String> requests = new ArrayList<String>();
    private HttpServer server;

    public static ApiServer start() {
        final ApiServer api = new ApiServer();
        try {
            api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        api.server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                api.serve(ex);
            }
        });
        api.server.start();
        return api;
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String baseUrl() {
        return root() + "/api.php";
    }

    public void stop() {
        server.stop(0);
    }

    public Store store() {
        return store;
    }

    /** The srv of each api.php call, or the path of any other request, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String root = host != null ? "http://" + host : root();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        boolean api = path.equals("/api.php");
        if (api && "POST".equals(ex.getRequestMethod())) {
            q.put("bodySize", String.valueOf(ex.getRequestBody().readAllBytes().length));
        }
        synchronized (requests) {
            requests.add(api ? q.get("srv") : path);
        }
        try {
            synchronized (store) {
                if (api) {
                    send(ex, 200, "application/json; charset=utf-8", envelope(q, root));
                } else if (path.startsWith("/img/")) {
                    send(ex, 200, "image/png", Png.placeholder());
                } else if (path.startsWith("/apk/")) {
                    send(ex, 200, "application/vnd.android.package-archive", ("PK snacks " + path).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/sns/oauth2/access_token")) {
                    // Only code is read from the query here; appid, secret and grant_type, which
                    // WeChat's access_token endpoint requires and checks, are ignored.
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(fix(gson.toJsonTree(store.wxToken(q.get("code"))), root)).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/sns/userinfo")) {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(fix(gson.toJsonTree(store.wxUser(q.get("access_token"), q.get("openid"))), root)).getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/h5/goods/") && store.goods(Integer.parseInt(path.substring(10))) != null) {
                    html(ex, goodsPage(store.goods(Integer.parseInt(path.substring(10)))));
                } else if (path.startsWith("/h5/subject/") && store.subject(Integer.parseInt(path.substring(12))) != null) {
                    html(ex, subjectPage(store.subject(Integer.parseInt(path.substring(12)))));
                } else if (path.equals("/h5/lucky.html")) {
                    html(ex, page("幸运抽奖", "<button onclick=\"SnacksApp.isLogin()\">立即抽奖</button><p id=\"r\"></p>"
                            + "<button onclick=\"SnacksApp.onClickShare('幸运抽奖','天天抽好礼',location.origin+'/img/lucky.png')\">分享</button>"
                            + "<button onclick=\"SnacksApp.openGoodsDetail(1)\">查看奖品</button>"
                            + "<script>SnacksApp.setTitle('幸运抽奖');function checkLogin(b){document.getElementById('r').innerHTML="
                            + "b?'恭喜获得优惠券一张':'请先登录';}</script>"));
                } else if (path.equals("/h5/coupon_rule.html")) {
                    html(ex, page("优惠券使用规则", "<ol><li>每笔订单限用一张优惠券。</li><li>优惠券须在有效期内使用，过期作废。</li>"
                            + "<li>优惠券不找零、不兑现。</li></ol><button onclick=\"SnacksApp.onClickShare(0,'优惠券使用规则','领券更优惠',"
                            + "location.href,location.origin+'/img/coupon.png',0)\">分享</button>"));
                } else if (path.equals("/h5/agreement.html")) {
                    html(ex, page("用户协议", "<p>欢迎使用零食商城。注册即表示您同意本协议的全部条款。</p>"));
                } else if (path.endsWith(".html")) {
                    html(ex, page(path.substring(path.lastIndexOf('/') + 1, path.length() - 5), "<p>" + esc(path) + "</p>"));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (NumberFormatException e) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    byte[] envelope(Map<String, String> q, String root) {
        JsonObject env = new JsonObject();
        try {
            Object data = call(q.get("srv") == null ? "" : q.get("srv"), q);
            env.addProperty("code", "1000");
            env.addProperty("msg", "");
            env.add("data", data == null ? JsonNull.INSTANCE : fix(gson.toJsonTree(data), root));
        } catch (Store.Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            env.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            env.addProperty("code", "1001");
            env.addProperty("msg", "参数错误");
            env.add("data", JsonNull.INSTANCE);
        }
        return gson.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    Object call(String srv, Map<String, String> q) {
        Store s = store;
        Store.User u = s.auth(q.get("uid"), q.get("wskey"));
        String imei = q.get("imei");
        switch (srv) {
            case "device":
                return s.device(imei);
            case "getCode":
                return s.getCode(imei, q.get("phone"), q.get("imgCode"));
            case "mobiCommit":
                return s.mobiCommit(u, imei, q.get("phone"), q.get("code"), q.get("pwd"), n(q, "type", null));
            case "thirdLogin":
                return s.thirdLogin(imei, n(q, "type", null), q.get("openid"), q.get("nickname"), q.get("avatar"));
            case "homeHead":
                return s.homeHead();
            case "newGoods":
                return list(page(s.goodsWhere("new", 0, null), q));
            case "discountGoods":
                return list(page(s.goodsWhere("discount", 0, null), q));
            case "bannerGoods":
                return list(page(s.goodsWhere("banner", n(q, "bannerId", null), null), q));
            case "supplierGoods":
                return list(page(s.goodsWhere("supplier", n(q, "supplierId", null), null), q));
            case "brandDetail":
                return Store.m("goodses", page(s.brandGoods(n(q, "brandId", null)), q));
            case "search":
                return list(page(s.goodsWhere("search", 0, q.get("keyword")), q));
            case "subClassify":
                return list(s.subClassify(n(q, "categoryId", null)));
            case "categoryGoods":
                return list(page(s.categoryGoods(n(q, "subId", 0), n(q, "categoryId", null)), q));
            case "goodsDetail":
                return s.goodsDetail(u, n(q, "id", null));
            case "banners":
                return list(s.specials("banner"));
            case "subjects":
                return list(page(s.subjects(u, 0), q));
            case "subjectList":
                return list(page(s.subjects(u, n(q, "type", 0)), q));
            case "subjectDetail":
                return s.subjectDetail(u, n(q, "id", null));
            case "subjectFav":
                s.like(n(q, "id", null), 1);
                return null;
            case "collectAdd":
                s.collectAdd(need(u), n(q, "id", null), n(q, "type", null));
                return null;
            case "collectDelete":
                s.collectDelete(need(u), ids(q), n(q, "type", null));
                return null;
            case "collectGoods":
                return list(page(s.collectList(need(u), 0), q));
            case "collectSubjects":
                return list(page(s.collectList(need(u), 1), q));
            case "cartList":
                return list(s.cartList(need(u)));
            case "cartAdd":
                s.cartAdd(need(u), n(q, "goodsId", null), n(q, "num", null), n(q, "skuId", 0));
                return null;
            case "cartDelete":
                s.cartDelete(need(u), ids(q));
                return null;
            case "cartNum":
                s.cartNum(need(u), n(q, "id", null), n(q, "num", null));
                return null;
            case "orderPreview":
                return s.orderPreview(need(u), n(q, "addressId", -1), ids(q));
            case "orderSubmit":
                return s.orderSubmit(need(u), ids(q), n(q, "addressId", -1), q.get("notes"));
            case "orderSign":
                return s.orderSign(need(u), q.get("orderId"));
            case "payResult":
                return s.payResult(need(u), q.get("orderId"));
            case "orderList":
                return list(page(s.orderList(need(u), q.get("status")), q));
            case "orderDetail":
                return s.orderDetail(need(u), q.get("orderId"));
            case "express":
                return s.express(need(u), q.get("orderId"));
            case "orderOpt":
                s.orderOpt(need(u), q.get("orderId"), n(q, "type", null));
                return null;
            case "refund":
                s.refund(need(u), q.get("orderId"), n(q, "reason", null), Double.parseDouble(q.get("money")), q.get("remark"));
                return null;
            case "commentItems":
                return list(s.commentItems(need(u), q.get("orderId")));
            case "commentSubmit":
                s.commentSubmit(need(u), n(q, "isPublic", 0), q.get("comments"));
                return null;
            case "redPoint":
                return s.redPoint(need(u), n(q, "type", 0));
            case "update":
                return s.update(n(q, "versionCode", null));
            case "feedback":
                return list(s.feedback(u, imei, q.get("content")));
            case "uploadAvatar":
                return s.uploadAvatar(need(u), n(q, "bodySize", 0));
            case "about":
                return s.about;
            case "contact":
                return s.contact;
            case "launch":
                return s.launch;
            case "statVisit":
            case "statDuration":
            case "statBehavior":
                s.stats.add(srv + " targetId=" + q.get("targetId") + " type=" + q.get("type") + " value=" + q.get("value")
                        + " duration=" + q.get("duration") + " extra=" + q.get("extra"));
                return null;
            case "addressList":
                return list(s.addresses(need(u).uid));
            case "addressSave":
                return s.addressSave(need(u), n(q, "id", 0), q.get("name"), q.get("phone"), q.get("province"),
                        q.get("city"), q.get("proper"), q.get("street"), n(q, "type", 0));
            case "addressDelete":
                s.addressDelete(need(u), n(q, "id", null));
                return null;
            case "addressDefault":
                s.addressDefault(need(u), n(q, "id", null));
                return null;
            case "couponRule":
                return Store.m("url", "/h5/coupon_rule.html");
            default:
                throw Store.bad("未知接口: " + srv);
        }
    }

    static Store.User need(Store.User u) {
        if (u == null) throw new Store.Fail("1002", "请先登录");
        return u;
    }

    static int n(Map<String, String> q, String name, Integer def) {
        String v = q.get(name);
        if (v == null || v.length() == 0) {
            if (def == null) throw Store.bad("缺少参数: " + name);
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw Store.bad("参数错误: " + name);
        }
    }

    static List<Integer> ids(Map<String, String> q) {
        List<Integer> ids = new ArrayList<Integer>();
        String v = q.get("ids");
        if (v != null) {
            for (String s : v.split(",")) {
                try {
                    if (s.trim().length() > 0) ids.add(Integer.parseInt(s.trim()));
                } catch (NumberFormatException e) {
                    throw Store.bad("参数错误: ids");
                }
            }
        }
        return ids;
    }

    static Map<String, Object> list(List<?> items) {
        return Store.m("count", items.size(), "items", items);
    }

    /** The items after lastId when it is among them, else page (1-based) of size. */
    static List<Object> page(List<?> all, Map<String, String> q) {
        int size = n(q, "size", 20), start = (Math.max(1, n(q, "page", 1)) - 1) * size;
        String last = q.get("lastId");
        for (int i = 0; last != null && !last.equals("0") && i < all.size(); i++) {
            if (idOf(all.get(i)).equals(last)) start = i + 1;
        }
        List<Object> out = new ArrayList<Object>();
        for (int i = start; i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return out;
    }

    static String idOf(Object o) {
        if (o instanceof Map) return String.valueOf(((Map<?, ?>) o).get("id"));
        try {
            return String.valueOf(o.getClass().getField("id").get(o));
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /** Turns the seed's paths ("/img/x.png") into URLs on the host the app called. */
    static JsonElement fix(JsonElement e, String root) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) fix(c, root);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                JsonElement v = c.getValue();
                if (URL_KEYS.contains(c.getKey()) && v.isJsonPrimitive() && v.getAsString().startsWith("/")) {
                    c.setValue(new JsonPrimitive(root + v.getAsString()));
                } else {
                    fix(v, root);
                }
            }
        }
        return e;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
        }
        return q;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    String goodsPage(Store.Goods g) {
        StringBuilder b = new StringBuilder("<img src=\"").append(g.img.imgUrl).append("\" width=\"100%\">")
                .append("<p>￥").append(g.price.current).append(" <del>￥").append(g.price.prime).append("</del></p>")
                .append("<p>").append(esc(g.desc)).append("</p>")
                .append("<button id=\"collect\" onclick=\"SnacksApp.onClickCollect()\">收藏</button>")
                .append("<button onclick=\"SnacksApp.onClickMoreComment('all',").append(g.id).append(")\">查看更多评价</button>")
                .append("<h3>猜你喜欢</h3>");
        int shown = 0;
        for (Store.Goods o : store.goodsWhere("category", g.categoryId, null)) {
            if (o != g && shown++ < 3) {
                b.append("<button onclick=\"SnacksApp.onClickGuessLike(").append(o.id).append(")\">").append(esc(o.title)).append("</button>");
            }
        }
        b.append("<script>function changeCollect(s){document.getElementById('collect').innerHTML=s=='true'?'已收藏':'收藏';}");
        if (g.time != 0 && g.time < Store.now()) b.append("SnacksApp.onPromotionEnd();");
        return page(g.title, b.append("</script>").toString());
    }

    String subjectPage(Store.Subject s) {
        StringBuilder b = new StringBuilder("<img src=\"").append(s.img.imgUrl).append("\" width=\"100%\">")
                .append("<p>").append(esc(s.desc)).append("</p>");
        for (Integer id : s.goods) {
            Store.Goods g = store.goods(id);
            b.append("<p><button onclick=\"SnacksApp.clickItem(").append(id).append(")\">").append(esc(g.title))
                    .append(" ￥").append(g.price.current).append("</button></p>");
        }
        b.append("<button id=\"collect\" onclick=\"SnacksApp.clickCollect()\">喜欢 <span id=\"num\">").append(s.hotindex)
                .append("</span></button><button onclick=\"SnacksApp.clickShare()\">分享 <span id=\"share\">0</span></button>")
                .append("<script>function changeCollect(s){document.getElementById('collect').className=s=='true'?'on':'';}")
                .append("function changeCollectNum(n){document.getElementById('num').innerHTML=n;}")
                .append("function changeShareNum(n){document.getElementById('share').innerHTML=n;}</script>");
        return page(s.title, b.toString());
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void html(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
