// Stand-in for the app's backend data: in-memory state and business rules behind ApiServer, seeded from seed.json.
package com.zenravio.snacks.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    /** Server-side field, never sent to the app. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface In {
    }

    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Image { public String imgUrl; }
    public static class Price { public double current, prime; }
    public static class Tag { public String title; }
    public static class Link { public int type; public String value; }
    public static class Sku { public int id; public String title; public int surplusNum; }
    public static class Action { public int type; public String info; }
    public static class Activity { public String title, iconTitle; public Action action; }
    public static class Supplier { public int id; public String name; public double freight; public Activity activity; }
    public static class Classify { public int id; public String title, desc; public Image img; }
    public static class SubClassify { public int id; public String title; @In public int categoryId; }
    public static class Brand { public int id; public String title, discount; public long time; public Image img; }
    public static class Special { public int id; public String title; public Image img; public Link link; @In public String place; }
    public static class Contact { public String phone, qq; }
    public static class About { public String desc, service; }
    public static class Launch { public long startTime, endTime; public Image img; }
    public static class Update { public String title, describe, upd_url; @In public int versionCode; }
    public static class WxUser { public String nickname, headimgurl; }
    public static class Logistics { public String desc, time; }
    public static class Feedback { public boolean official; public String icon, content; @In public String owner; }

    public static class Goods {
        public int id;
        public String title;
        public Image img;
        public Price price;
        public Tag tag;
        public long time;
        public int status;
        @In public String desc;
        @In public int categoryId, subId, brandId, supplierId, guideType;
        @In public long realId;
        @In public List<Integer> banners;
        @In public List<Sku> skus;
    }

    public static class Subject {
        public int id;
        public String title, desc;
        public Image img;
        public int hotindex;
        @In public int type;
        @In public List<Integer> goods;
    }

    public static class User {
        public String uid, wskey, mobiNum, nickname, avatar;
        public boolean needBind;
        @In public String password, openid;
        @In public int platform;
    }

    public static class Address {
        public int id;
        public String name, phone, province, city, proper, street;
        public int type;
        @In public String uid;
    }

    /** A cart line, or a line of an order (then price is the price paid). */
    public static class Line { public int id, goodsId, skuId, num; public double price; }

    public static class Order {
        public String id, uid, expressName, expressNumber;
        public int type, addressId;
        public boolean paid, isPublic;
        public long created;
        public Address address;
        public List<Line> lines;
        public List<Logistics> trace = new ArrayList<Logistics>();
        public List<String> comments = new ArrayList<String>();
        public List<String> notes = new ArrayList<String>();
    }

    public static class Refund { public String orderId, remark; public int reason; public double money; }

    public List<User> users;
    public WxUser wechat;
    public List<Supplier> suppliers;
    public List<Classify> categories;
    public List<SubClassify> subClassifies;
    public List<Brand> brands;
    public Map<String, String> home;
    public List<Special> specials;
    public List<Goods> goods;
    public List<Subject> subjects;
    public List<Address> addresses;
    public List<Order> orders;
    public List<Feedback> feedback;
    public Contact contact;
    public About about;
    public Launch launch;
    public Update update;

    public Map<String, String> devices = new HashMap<String, String>();
    public Map<String, String> captchas = new HashMap<String, String>();
    public Map<String, String> smsCodes = new HashMap<String, String>();
    public Map<String, String> wxTokens = new HashMap<String, String>();
    public Map<String, List<Line>> carts = new HashMap<String, List<Line>>();
    public Map<String, List<Integer>> collects = new HashMap<String, List<Integer>>();
    public List<String> stats = new ArrayList<String>();
    public List<Refund> refunds = new ArrayList<Refund>();

    private int nextUid, nextAddressId, nextLineId = 1, nextOrderId;
    private transient final Random random = new Random();

    /** Loads seed.json; times in it are seconds from now (0 = none). */
    public static Store load() {
        Store s = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("seed.json"),
                java.nio.charset.StandardCharsets.UTF_8), Store.class);
        long now = now();
        for (Goods g : s.goods) g.time = g.time == 0 ? 0 : now + g.time;
        for (Brand b : s.brands) b.time = now + b.time;
        s.launch.startTime += now;
        s.launch.endTime += now;
        for (User u : s.users) s.nextUid = Math.max(s.nextUid, Integer.parseInt(u.uid) + 1);
        for (Address a : s.addresses) s.nextAddressId = Math.max(s.nextAddressId, a.id + 1);
        for (Order o : s.orders) {
            s.nextOrderId = Math.max(s.nextOrderId, Integer.parseInt(o.id) + 1);
            o.address = s.address(o.uid, o.addressId);
            o.created = now - 86400;
            for (Line l : o.lines) {
                l.id = s.nextLineId++;
                l.price = s.goods(l.goodsId).price.current;
            }
        }
        return s;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Fail bad(String msg) {
        return new Fail("1001", msg);
    }

    static Fail no(String msg) {
        return new Fail("1003", msg);
    }

    static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    // ---- lookups tests may use ----

    public synchronized User user(String uid) {
        for (User u : users) if (u.uid.equals(uid)) return u;
        return null;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.mobiNum)) return u;
        return null;
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized String captcha(String imei) {
        return captchas.get(imei);
    }

    public synchronized Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    public synchronized Subject subject(int id) {
        for (Subject s : subjects) if (s.id == id) return s;
        return null;
    }

    public synchronized Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    public synchronized List<Line> cart(String uid) {
        List<Line> c = carts.get(uid);
        if (c == null) carts.put(uid, c = new ArrayList<Line>());
        return c;
    }

    public synchronized List<Integer> collects(String uid, int type) {
        List<Integer> c = collects.get(uid + "/" + type);
        if (c == null) collects.put(uid + "/" + type, c = new ArrayList<Integer>());
        return c;
    }

    public synchronized List<Address> addresses(String uid) {
        List<Address> list = new ArrayList<Address>();
        for (Address a : addresses) if (a.uid.equals(uid)) list.add(a);
        return list;
    }

    static Logistics trace(String desc) {
        Logistics l = new Logistics();
        l.desc = desc;
        l.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        return l;
    }

    Supplier supplier(int id) {
        for (Supplier s : suppliers) if (s.id == id) return s;
        return null;
    }

    Sku sku(Goods g, int skuId) {
        for (Sku k : g.skus) if (k.id == skuId) return k;
        return skuId == 0 ? g.skus.get(0) : null;
    }

    Address address(String uid, int id) {
        for (Address a : addresses) if (a.uid.equals(uid) && (a.id == id || (id <= 0 && a.type == 1))) return a;
        return null;
    }

    // ---- account ----

    /** A logged-in user when uid and wskey match, else null (anonymous). */
    public synchronized User auth(String uid, String wskey) {
        User u = user(uid);
        return u != null && u.wskey != null && u.wskey.equals(wskey) ? u : null;
    }

    public Map<String, Object> device(String imei) {
        String uid = devices.get(imei);
        if (uid == null) devices.put(imei, uid = "0");
        return m("uid", uid);
    }

    public Map<String, Object> getCode(String imei, String phone, String imgCode) {
        if (!empty(phone)) {
            String c = captchas.get(imei);
            if (c == null || !c.equalsIgnoreCase(imgCode)) throw no("图片验证码错误");
            if (!phone.matches("1\\d{10}")) throw bad("手机号格式错误");
            smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        }
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(imei, code);
        return m("imgBytes", Png.captcha(code));
    }

    public User mobiCommit(User current, String imei, String phone, String code, String pwd, int type) {
        if (empty(phone)) throw bad("请输入手机号");
        User u = userByPhone(phone);
        if (type == 0) {
            if (u == null || u.password == null || !u.password.equals(code)) throw no("手机号或密码错误");
            return login(u, imei);
        }
        if (type < 1 || type > 3) throw bad("type错误");
        if (empty(code) || !code.equals(smsCodes.get(phone))) throw no("短信验证码错误");
        if (type != 3 && empty(pwd)) throw bad("请输入密码");
        if (type == 1) {
            if (u != null) throw no("该手机号已注册");
            u = newUser("用户" + phone.substring(phone.length() - 4), null);
            u.mobiNum = phone;
        } else if (type == 2) {
            if (u == null) throw no("该手机号未注册");
        } else {
            if (current == null) throw new Fail("1002", "请先登录");
            if (u != null && u != current) throw no("该手机号已被绑定");
            u = current;
            u.mobiNum = phone;
            u.needBind = false;
        }
        if (!empty(pwd)) u.password = pwd;
        smsCodes.remove(phone);
        return login(u, imei);
    }

    public User thirdLogin(String imei, int platform, String openid, String nickname, String avatar) {
        if (empty(openid)) throw bad("缺少openid");
        User found = null;
        for (User u : users) if (u.platform == platform && openid.equals(u.openid)) found = u;
        if (found == null) {
            found = newUser(nickname, avatar);
            found.platform = platform;
            found.openid = openid;
        }
        found.needBind = found.mobiNum == null;
        return login(found, imei);
    }

    User newUser(String nickname, String avatar) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.nickname = nickname;
        u.avatar = avatar;
        users.add(u);
        return u;
    }

    User login(User u, String imei) {
        u.wskey = UUID.randomUUID().toString().replace("-", "");
        devices.put(imei, u.uid);
        return u;
    }

    public Map<String, Object> wxToken(String code) {
        // Any non-empty code is accepted and turned into openid "wx_" plus the code, whereas
        // WeChat accepts only a code it issued itself and otherwise answers with an error.
        if (empty(code)) return m("errcode", 40029, "errmsg", "invalid code");
        String token = UUID.randomUUID().toString().replace("-", "");
        // The token is kept with no expiry, though expires_in says 7200; a WeChat access token
        // lapses after that many seconds.
        wxTokens.put(token, "wx_" + code);
        return m("access_token", token, "expires_in", 7200, "refresh_token", "r" + token,
                "openid", "wx_" + code, "scope", "snsapi_userinfo");
    }

    public Map<String, Object> wxUser(String token, String openid) {
        if (openid == null || !openid.equals(wxTokens.get(token))) return m("errcode", 40001, "errmsg", "invalid credential");
        // The same nickname and headimgurl are returned for every valid token, and none of the
        // other fields WeChat's userinfo carries, such as sex, province, city, country and
        // privilege.
        return m("openid", openid, "nickname", wechat.nickname, "headimgurl", wechat.headimgurl);
    }

    // ---- catalogue ----

    public Map<String, Object> homeHead() {
        return m("topics", specials("topic"), "classifies", categories, "specials", specials("special"), "brands", brands,
                "brandsTitleBig", home.get("brandsTitleBig"), "brandsTitleSml", home.get("brandsTitleSml"),
                "newTitleBig", home.get("newTitleBig"), "newTitleSml", home.get("newTitleSml"));
    }

    public List<Special> specials(String place) {
        List<Special> list = new ArrayList<Special>();
        for (Special s : specials) if (s.place.equals(place)) list.add(s);
        return list;
    }

    /** Goods matching: "new" all, "discount" with a promotion time, or banner/supplier/brand/category/sub/search. */
    public List<Goods> goodsWhere(String key, int id, String keyword) {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : goods) {
            boolean in = key.equals("new")
                    || (key.equals("discount") && g.time != 0)
                    || (key.equals("banner") && g.banners.contains(id))
                    || (key.equals("supplier") && g.supplierId == id)
                    || (key.equals("brand") && g.brandId == id)
                    || (key.equals("category") && g.categoryId == id)
                    || (key.equals("sub") && g.subId == id)
                    || (key.equals("search") && !empty(keyword) && g.title.toLowerCase().contains(keyword.toLowerCase()));
            if (in) list.add(g);
        }
        return list;
    }

    public List<Goods> brandGoods(int brandId) {
        for (Brand b : brands) if (b.id == brandId) return goodsWhere("brand", brandId, null);
        throw no("品牌不存在");
    }

    public List<SubClassify> subClassify(int categoryId) {
        List<SubClassify> list = new ArrayList<SubClassify>();
        for (SubClassify s : subClassifies) if (s.categoryId == categoryId) list.add(s);
        return list;
    }

    public List<Goods> categoryGoods(int subId, int categoryId) {
        return subId == 0 ? goodsWhere("category", categoryId, null) : goodsWhere("sub", subId, null);
    }

    public Map<String, Object> goodsDetail(User u, int id) {
        Goods g = goods(id);
        if (g == null) throw no("商品不存在");
        Supplier s = supplier(g.supplierId);
        List<Object> sups = new ArrayList<Object>();
        sups.add(m("id", s.id, "name", s.name, "kinds", g.skus));
        return m("id", g.id, "title", g.title, "desc", g.desc, "img", g.img, "price", g.price, "tag", g.tag,
                "time", g.time, "status", g.status, "collectStatus", u != null && collects(u.uid, 0).contains(id) ? 1 : 0,
                "guideType", g.guideType, "guideInfo", m("realId", g.realId), "url", "/h5/goods/" + id, "suppliers", sups);
    }

    // ---- subjects ----

    /** Subjects of one group, or all for type 0, as the app sees them. */
    public List<Object> subjects(User u, int type) {
        List<Object> list = new ArrayList<Object>();
        for (Subject s : subjects) if (type == 0 || s.type == type) list.add(subjectOut(u, s));
        return list;
    }

    Map<String, Object> subjectOut(User u, Subject s) {
        return m("id", s.id, "title", s.title, "desc", s.desc, "img", s.img, "hotindex", s.hotindex,
                "collectStatus", u != null && collects(u.uid, 1).contains(s.id) ? 1 : 0, "url", "/h5/subject/" + s.id);
    }

    public Map<String, Object> subjectDetail(User u, int id) {
        Subject s = subject(id);
        if (s == null) throw no("专题不存在");
        return subjectOut(u, s);
    }

    public void like(int subjectId, int delta) {
        Subject s = subject(subjectId);
        if (s == null) throw no("专题不存在");
        s.hotindex = Math.max(0, s.hotindex + delta);
    }

    // ---- collections (type 0 goods, 1 subjects) ----

    public void collectAdd(User u, int id, int type) {
        if (type == 0 ? goods(id) == null : type == 1 ? subject(id) == null : true) throw bad("收藏对象不存在");
        List<Integer> c = collects(u.uid, type);
        if (c.contains(id)) throw no("已收藏");
        c.add(0, id);
        if (type == 1) like(id, 1);
    }

    public void collectDelete(User u, List<Integer> ids, int type) {
        List<Integer> c = collects(u.uid, type);
        for (Integer id : ids) if (c.remove(id) && type == 1) like(id, -1);
    }

    /** Newest first; goods on sale (status 0) before the others, as the collection's groups read them. */
    public List<Object> collectList(User u, int type) {
        List<Object> list = new ArrayList<Object>();
        int onSale = 0;
        for (Integer id : collects(u.uid, type)) {
            if (type == 0 && goods(id).status == 0) list.add(onSale++, goods(id));
            else list.add(type == 0 ? goods(id) : subjectOut(u, subject(id)));
        }
        return list;
    }

    // ---- cart ----

    public void cartAdd(User u, int goodsId, int num, int skuId) {
        Goods g = goods(goodsId);
        Sku k = g == null ? null : sku(g, skuId);
        if (k == null || num < 1) throw bad("商品或数量错误");
        Line line = null;
        for (Line l : cart(u.uid)) if (l.goodsId == goodsId && l.skuId == k.id) line = l;
        int want = num + (line == null ? 0 : line.num);
        if (g.status != 0 || k.surplusNum < want) throw no("库存不足");
        if (line == null) {
            line = new Line();
            line.id = nextLineId++;
            line.goodsId = goodsId;
            line.skuId = k.id;
            cart(u.uid).add(line);
        }
        line.num = want;
    }

    public void cartNum(User u, int id, int num) {
        Line l = cartLine(u, id);
        if (num < 1) throw bad("数量错误");
        if (sku(goods(l.goodsId), l.skuId).surplusNum < num) throw no("库存不足");
        l.num = num;
    }

    public void cartDelete(User u, List<Integer> ids) {
        for (Integer id : ids) cart(u.uid).remove(cartLine(u, id));
    }

    Line cartLine(User u, int id) {
        for (Line l : cart(u.uid)) if (l.id == id) return l;
        throw bad("购物车商品不存在");
    }

    public List<Map<String, Object>> cartList(User u) {
        return group(cart(u.uid), null);
    }

    /** CartItem; orderSn only for the lines of an order. */
    Map<String, Object> item(Line l, Order o) {
        Goods g = goods(l.goodsId);
        Sku k = sku(g, l.skuId);
        Price p = new Price();
        p.current = o == null ? g.price.current : l.price;
        p.prime = g.price.prime;
        int state = k.surplusNum <= 0 ? 2 : g.status != 0 || k.surplusNum < l.num ? 1 : 0;
        return m("id", l.id, "goodsId", g.id, "goodsTitle", g.title, "kinds", k.title, "num", l.num,
                "surplusNum", k.surplusNum, "state", state, "price", p, "img", g.img,
                "orderSn", o == null ? null : o.id + "_" + l.id);
    }

    /** CartSuppliers: lines grouped by supplier; sumPrice counts the lines that can be bought (all, for an order). */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> group(List<Line> lines, Order o) {
        Map<Integer, Map<String, Object>> by = new LinkedHashMap<Integer, Map<String, Object>>();
        for (Line l : lines) {
            Supplier s = supplier(goods(l.goodsId).supplierId);
            Map<String, Object> sup = by.get(s.id);
            if (sup == null) {
                by.put(s.id, sup = m("id", s.id, "name", s.name, "freight", s.freight, "sumPrice", 0.0,
                        "activity", s.activity, "items", new ArrayList<Object>()));
            }
            Map<String, Object> item = item(l, o);
            ((List<Object>) sup.get("items")).add(item);
            if (o != null || (Integer) item.get("state") == 0) {
                sup.put("sumPrice", round((Double) sup.get("sumPrice") + ((Price) item.get("price")).current * l.num));
            }
        }
        return new ArrayList<Map<String, Object>>(by.values());
    }

    double freight(List<Line> lines) {
        List<Integer> seen = new ArrayList<Integer>();
        double sum = 0;
        for (Line l : lines) {
            Supplier s = supplier(goods(l.goodsId).supplierId);
            if (!seen.contains(s.id)) {
                seen.add(s.id);
                sum += s.freight;
            }
        }
        return sum;
    }

    double total(List<Line> lines, boolean snapshot) {
        double sum = freight(lines);
        for (Line l : lines) sum += (snapshot ? l.price : goods(l.goodsId).price.current) * l.num;
        return round(sum);
    }

    // ---- orders (type 0 wait pay, 1 wait send, 2 wait receive, 3 wait comment, 4 commented, 5 closed) ----

    List<Line> chosen(User u, List<Integer> ids) {
        if (ids.isEmpty()) throw bad("请选择商品");
        List<Line> lines = new ArrayList<Line>();
        for (Integer id : ids) lines.add(cartLine(u, id));
        return lines;
    }

    public Map<String, Object> orderPreview(User u, int addressId, List<Integer> ids) {
        List<Line> lines = chosen(u, ids);
        return m("id", "", "type", 0, "finalSum", total(lines, false), "sendPay", freight(lines),
                "address", address(u.uid, addressId), "logistics", null, "infos", new ArrayList<String>(),
                "cartSuppliers", group(lines, null));
    }

    public Map<String, Object> orderSubmit(User u, List<Integer> ids, int addressId, String notes) {
        List<Line> lines = chosen(u, ids);
        Address a = address(u.uid, addressId);
        if (a == null) throw no("请先添加收货地址");
        for (Line l : lines) {
            Goods g = goods(l.goodsId);
            if (g.status != 0 || sku(g, l.skuId).surplusNum < l.num) throw no("您的订单内有商品信息失效，请重新购买");
        }
        Order o = new Order();
        for (JsonElement e : JsonParser.parseString(empty(notes) ? "[]" : notes).getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject();
            Supplier s = supplier(n.get("id").getAsInt());
            String text = n.has("note") && !n.get("note").isJsonNull() ? n.get("note").getAsString() : "";
            if (text.length() > 0) o.notes.add((s == null ? "" : s.name + " ") + "备注：" + text);
        }
        o.id = String.valueOf(nextOrderId++);
        o.uid = u.uid;
        o.address = a;
        o.addressId = a.id;
        o.created = now();
        o.lines = new ArrayList<Line>();
        for (Line l : lines) {
            l.price = goods(l.goodsId).price.current;
            o.lines.add(l);
            sku(goods(l.goodsId), l.skuId).surplusNum -= l.num;
            cart(u.uid).remove(l);
        }
        orders.add(0, o);
        return sign(o);
    }

    Map<String, Object> sign(Order o) {
        return m("orderId", o.id, "payInfo", "out_trade_no=\"" + o.id + "\"&subject=\"零食订单" + o.id
                + "\"&total_fee=\"" + total(o.lines, true) + "\"");
    }

    public Order order(User u, String id) {
        Order o = order(id);
        if (o == null || !o.uid.equals(u.uid)) throw no("订单不存在");
        return o;
    }

    public Map<String, Object> orderSign(User u, String orderId) {
        Order o = order(u, orderId);
        if (o.type != 0) throw no("订单不是待付款状态");
        return sign(o);
    }

    public Map<String, Object> payResult(User u, String orderId) {
        return m("status", order(u, orderId).paid ? 1 : 0);
    }

    public List<Object> orderList(User u, String status) {
        int type = "all".equals(status) ? -1 : "wait_pay".equals(status) ? 0 : "wait_send".equals(status) ? 1
                : "wait_receive".equals(status) ? 2 : "wait_comment".equals(status) ? 3 : -2;
        if (type == -2) throw bad("status错误");
        List<Object> list = new ArrayList<Object>();
        for (Order o : orders) {
            if (!o.uid.equals(u.uid) || (type != -1 && o.type != type)) continue;
            int num = 0;
            List<Image> imgs = new ArrayList<Image>();
            for (Line l : o.lines) {
                num += l.num;
                imgs.add(goods(l.goodsId).img);
            }
            list.add(m("id", o.id, "type", o.type, "name", supplier(goods(o.lines.get(0).goodsId).supplierId).name,
                    "num", num, "freight", freight(o.lines), "finalSum", total(o.lines, true),
                    "single", item(o.lines.get(0), o), "multi", o.lines.size() > 1 ? imgs : null));
        }
        return list;
    }

    public Map<String, Object> orderDetail(User u, String orderId) {
        Order o = order(u, orderId);
        List<String> infos = new ArrayList<String>();
        infos.add("订单编号：" + o.id);
        infos.add("下单时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.created * 1000)));
        infos.addAll(o.notes);
        return m("id", o.id, "type", o.type, "finalSum", total(o.lines, true), "sendPay", freight(o.lines),
                "address", o.address, "logistics", o.trace.isEmpty() ? null : o.trace.get(0), "infos", infos,
                "cartSuppliers", group(o.lines, o));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> express(User u, String orderId) {
        Order o = order(u, orderId);
        List<Map<String, Object>> groups = group(o.lines, o);
        Map<String, Object> all = groups.get(0);
        for (int i = 1; i < groups.size(); i++) ((List<Object>) all.get("items")).addAll((List<Object>) groups.get(i).get("items"));
        all.put("sumPrice", round(total(o.lines, true) - freight(o.lines)));
        Image logo = new Image();
        logo.imgUrl = "/img/express.png";
        return m("express", m("name", o.expressName, "number", o.expressNumber, "logo", logo, "detail", o.trace),
                "cartSuppliers", all);
    }

    /** 0 confirm receipt (2 to 3), 1 cancel (0 to 5, stock back), 2 delete (finished orders only). */
    public void orderOpt(User u, String orderId, int type) {
        Order o = order(u, orderId);
        if (type == 0 && o.type == 2) {
            o.type = 3;
            o.trace.add(0, trace("已签收"));
        } else if (type == 1 && o.type == 0) {
            o.type = 5;
            for (Line l : o.lines) sku(goods(l.goodsId), l.skuId).surplusNum += l.num;
        } else if (type == 2 && (o.type == 3 || o.type == 4 || o.type == 5 || o.type == 7)) {
            orders.remove(o);
        } else if (type < 0 || type > 2) {
            throw bad("type错误");
        } else {
            throw no("当前订单状态不能进行此操作");
        }
    }

    /** A refund application: a paid order not yet received, reason 1-4, money up to what was paid. */
    public void refund(User u, String orderId, int reason, double money, String remark) {
        Order o = order(u, orderId);
        if (reason < 1 || reason > 4) throw bad("请选择退款原因");
        if (o.type != 1 && o.type != 2) throw no("当前订单状态不能退款");
        if (money <= 0 || money > total(o.lines, true)) throw bad("退款金额错误");
        Refund r = new Refund();
        r.orderId = orderId;
        r.reason = reason;
        r.money = money;
        r.remark = remark;
        refunds.add(r);
    }

    public List<Object> commentItems(User u, String orderId) {
        Order o = order(u, orderId);
        if (o.type != 3) throw no("该订单不能评价");
        List<Object> list = new ArrayList<Object>();
        for (Line l : o.lines) list.add(item(l, o));
        return list;
    }

    public void commentSubmit(User u, int isPublic, String comments) {
        List<Order> of = new ArrayList<Order>();
        List<String> texts = new ArrayList<String>();
        for (JsonElement e : JsonParser.parseString(empty(comments) ? "[]" : comments).getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            String sn = c.get("order_sn").getAsString();
            Order o = order(u, sn.split("_")[0]);
            if (o.type != 3) throw no("该订单不能评价");
            of.add(o);
            texts.add(sn + ":" + (c.has("content") && !c.get("content").isJsonNull() ? c.get("content").getAsString() : ""));
        }
        if (of.isEmpty()) throw bad("没有评价内容");
        for (int i = 0; i < of.size(); i++) {
            of.get(i).comments.add(texts.get(i));
            of.get(i).type = 4;
            of.get(i).isPublic = isPublic == 1;
        }
    }

    // ---- other ----

    /** type 0 all, 1 cart only, 2 all but cart. */
    public Map<String, Object> redPoint(User u, int type) {
        int cart = 0;
        int[] n = new int[5];
        for (Line l : cart(u.uid)) cart += l.num;
        for (Order o : orders) if (o.uid.equals(u.uid) && o.type < 4) n[o.type]++;
        boolean c = type != 2, rest = type != 1;
        return m("cartNum", c ? cart : 0, "waitPayNum", rest ? n[0] : 0, "waitSendNum", rest ? n[1] : 0,
                "waitReceiveNum", rest ? n[2] : 0, "waitCommentNum", rest ? n[3] : 0);
    }

    /** An uploaded avatar (its bytes are not kept) becomes the user's avatar. */
    public Map<String, Object> uploadAvatar(User u, int size) {
        if (size <= 0) throw bad("没有图片");
        u.avatar = "/img/avatar" + u.uid + "-up.png";
        return m("url", u.avatar);
    }

    public Update update(int versionCode) {
        return versionCode < update.versionCode ? update : null;
    }

    /** The thread of a user (or, logged out, of a device); a text adds the user's message first. */
    public List<Feedback> feedback(User u, String imei, String content) {
        String owner = u != null ? u.uid : "device:" + imei;
        if (!empty(content)) {
            Feedback f = new Feedback();
            f.owner = owner;
            f.content = content;
            f.icon = u != null ? u.avatar : null;
            feedback.add(f);
        }
        List<Feedback> list = new ArrayList<Feedback>();
        for (Feedback f : feedback) if (f.owner.equals(owner)) list.add(f);
        return list;
    }

    // ---- addresses (type 1 = default; exactly one when any) ----

    public Address addressSave(User u, int id, String name, String phone, String province, String city,
                               String proper, String street, int type) {
        if (empty(name) || empty(phone) || empty(province) || empty(city) || empty(street)) throw bad("请填写完整地址");
        Address a = id == 0 ? new Address() : id > 0 ? address(u.uid, id) : null;
        if (a == null) throw no("地址不存在");
        if (id == 0) {
            a.id = nextAddressId++;
            a.uid = u.uid;
            addresses.add(a);
        }
        a.name = name;
        a.phone = phone;
        a.province = province;
        a.city = city;
        a.proper = proper;
        a.street = street;
        if (type == 1 || address(u.uid, 0) == null) addressDefault(u, a.id);
        return a;
    }

    public void addressDelete(User u, int id) {
        Address a = address(u.uid, id);
        if (a == null || id <= 0) throw no("地址不存在");
        addresses.remove(a);
        List<Address> left = addresses(u.uid);
        if (a.type == 1 && !left.isEmpty()) left.get(0).type = 1;
    }

    public void addressDefault(User u, int id) {
        Address a = address(u.uid, id);
        if (a == null || id <= 0) throw no("地址不存在");
        for (Address b : addresses(u.uid)) b.type = b == a ? 1 : 0;
    }
}
