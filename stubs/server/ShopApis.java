// Stand-in for the app's backend: the shop (saleGoodsApp, saleShoppingCartApp, saleFormApp, deliverAddressApp and
// appInterfaceSrv.couponList). Products are the data file's "products" section (type 0 单品, 1 体重管理套餐; status
// 1 on sale; sales, date: for hot / new first). Each user's cart, orders, delivery addresses and coupons are store
// records of kinds "cart", "order", "address", "coupon". Money is in yuan. Order states: 0 unpaid, 11 to ship,
// 12 shipped, 13 done, 14 closed, 15 deleted. An order earns integral points: one per whole yuan paid.
// Paying: unifiedorder only prepares the WeChat / Alipay request; an order is paid when the payment service's
// notification arrives (payNotify) and shipped by the shop's back office (ship). Nothing in the app calls those
// two: a test, acting as the payment service or the back office, does.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ShopApis {
    static final int UNPAID = 0, TO_SHIP = 11, SHIPPED = 12, DONE = 13, CLOSED = 14, DELETED = 15;
    private static final int PAGE_SIZE = 10;

    private final Store store;
    private final Catalog data;

    public ShopApis(FitServer server) {
        this.store = server.store();
        this.data = server.data();
    }

    public void register(Map<String, Api> apis) {
        apis.put("saleGoodsApp.search", this::search);
        apis.put("saleGoodsApp.getinfo", this::getinfo);
        apis.put("saleShoppingCartApp.addShoppingCart", this::addShoppingCart);
        apis.put("saleShoppingCartApp.list", this::cartList);
        apis.put("saleShoppingCartApp.mod", this::cartMod);
        apis.put("saleShoppingCartApp.remove", this::cartRemove);
        apis.put("saleShoppingCartApp.checkAll", this::checkAll);
        apis.put("saleShoppingCartApp.goodsNum", this::goodsNum);
        apis.put("saleFormApp.confirmOrderDetail", this::confirmOrderDetail);
        apis.put("saleFormApp.generateorder", this::generateorder);
        apis.put("saleFormApp.unifiedorder", this::unifiedorder);
        apis.put("saleFormApp.list", this::orderList);
        apis.put("saleFormApp.orderDetail", this::orderDetail);
        apis.put("saleFormApp.remindSend", this::remindSend);
        apis.put("saleFormApp.modOrderState", this::modOrderState);
        apis.put("deliverAddressApp.list", this::addressList);
        apis.put("deliverAddressApp.add", this::addressAdd);
        apis.put("deliverAddressApp.mod", this::addressMod);
        apis.put("deliverAddressApp.remove", this::addressRemove);
        apis.put("appInterfaceSrv.couponList", this::couponList);
    }

    // ---- products ----

    /**
     * {[hotfirst, newfirst] 1|0, pagenum (from 1), type 0|1|2 (2 = all), [name] keyword} -> item[] of the products
     * on sale {goodsid, code, name, introduce, img[], price, salePrice, detailUrl}, 10 a page.
     */
    JSONObject search(JSONObject p, JSONObject user) throws Api.Fail {
        int type = p.containsKey("type") ? Api.integer(p, "type", "商品类型") : 2;
        int pagenum = p.containsKey("pagenum") ? Api.integer(p, "pagenum", "页码") : 1;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : data.search("products", Api.str(p, "name"), "name")) {
            if (g.getIntValue("status") == 1 && (type == 2 || g.getIntValue("type") == type)) {
                found.add(g);
            }
        }
        if (Api.str(p, "hotfirst").equals("1")) {
            found.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("sales")).reversed());
        } else if (Api.str(p, "newfirst").equals("1")) {
            found.sort(Comparator.comparing((JSONObject g) -> g.getString("date")).reversed());
        }
        List<JSONObject> item = new ArrayList<>();
        for (JSONObject g : Catalog.page(found, pagenum, PAGE_SIZE)) {
            JSONObject o = new JSONObject();
            for (String key : new String[]{"goodsid", "code", "name", "introduce", "img", "price", "salePrice",
                    "detailUrl"}) {
                o.put(key, g.get(key));
            }
            item.add(o);
        }
        return Api.ok("item", item);
    }

    /** {code} -> item: the product as the cart shows it {goodsid, name, oneImg, price, salePrice, surplus, status}. */
    JSONObject getinfo(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject g = data.find("products", "code", Api.need(p, "code", "请选择商品"));
        if (g == null) {
            throw new Api.Fail("商品不存在");
        }
        return Api.ok("item", goods(g));
    }

    private static JSONObject goods(JSONObject g) {
        JSONObject o = new JSONObject();
        for (String key : new String[]{"goodsid", "code", "name", "price", "salePrice", "surplus", "status"}) {
            o.put(key, g.get(key));
        }
        JSONArray img = g.getJSONArray("img");
        o.put("oneImg", img == null || img.isEmpty() ? "" : img.getString(0));
        return o;
    }

    /** The product on sale with that goodsid, or Fail. */
    private JSONObject onSale(String goodsid) throws Api.Fail {
        JSONObject g = data.find("products", "goodsid", goodsid);
        if (g == null || g.getIntValue("status") != 1) {
            throw new Api.Fail("该产品已经下架");
        }
        return g;
    }

    private static void stock(JSONObject g, int num) throws Api.Fail {
        if (num < 1) {
            throw new Api.Fail("购买数量不能少于1件");
        }
        if (num > g.getIntValue("surplus")) {
            throw new Api.Fail(g.getString("name") + "库存不足，仅剩" + g.getIntValue("surplus") + "件");
        }
    }

    // ---- cart ----

    /** {goodsid}: one more of it in the cart (a new entry is ticked). */
    JSONObject addShoppingCart(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        JSONObject g = onSale(Api.need(p, "goodsid", "请选择商品"));
        JSONObject entry = find(store.records(me, "cart"), "goodsid", g.getString("goodsid"));
        int num = entry == null ? 1 : entry.getIntValue("num") + 1;
        stock(g, num);
        if (entry == null) {
            entry = new JSONObject();
            entry.put("goodsid", g.getString("goodsid"));
            entry.put("ischeck", true);
            store.addRecord(me, "cart", entry);
        }
        entry.put("num", num);
        return Api.ok();
    }

    /**
     * {} -> item {list[] CarProduct {cartid, goodsid, name, oneImg, price, salePrice, surplus, num, status, ischeck},
     * isAllCheck 1|0 (every entry on sale ticked), totalSalePrice and save (price - salePrice) of the ticked entries}.
     */
    JSONObject cartList(JSONObject p, JSONObject user) throws Api.Fail {
        JSONArray cart = store.records(Api.needUser(user).getString("user"), "cart");
        List<JSONObject> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, save = BigDecimal.ZERO;
        boolean all = !cart.isEmpty();
        for (int i = 0; i < cart.size(); i++) {
            JSONObject entry = cart.getJSONObject(i);
            JSONObject g = data.find("products", "goodsid", entry.getString("goodsid"));
            JSONObject o = g == null ? new JSONObject() : goods(g);
            o.put("goodsid", entry.getString("goodsid"));
            o.put("status", g == null ? 0 : g.getIntValue("status"));
            o.put("cartid", entry.getLongValue("id"));
            o.put("num", entry.getIntValue("num"));
            o.put("ischeck", entry.getBooleanValue("ischeck"));
            list.add(o);
            if (o.getIntValue("status") == 1) {
                if (entry.getBooleanValue("ischeck")) {
                    BigDecimal num = BigDecimal.valueOf(entry.getIntValue("num"));
                    total = total.add(yuan(g, "salePrice").multiply(num));
                    save = save.add(yuan(g, "price").subtract(yuan(g, "salePrice")).multiply(num));
                } else {
                    all = false;
                }
            }
        }
        JSONObject item = new JSONObject();
        item.put("list", list);
        item.put("isAllCheck", all ? 1 : 0);
        item.put("totalSalePrice", money(total));
        item.put("save", money(save));
        return Api.ok("item", item);
    }

    /** {cartid, num} sets the amount; {cartid, ischeck 1|0} ticks it. */
    JSONObject cartMod(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject entry = cartEntry(p, user);
        if (p.containsKey("num")) {
            int num = Api.integer(p, "num", "数量");
            stock(onSale(entry.getString("goodsid")), num);
            entry.put("num", num);
        }
        if (p.containsKey("ischeck")) {
            boolean check = Api.integer(p, "ischeck", "选择") == 1;
            if (check) {
                onSale(entry.getString("goodsid"));
            }
            entry.put("ischeck", check);
        }
        return Api.ok();
    }

    /** {cartid}: out of the cart. */
    JSONObject cartRemove(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject entry = cartEntry(p, user);
        store.records(user.getString("user"), "cart").remove(entry);
        return Api.ok();
    }

    /** {isAllCheck 1|0}: ticks or unticks every entry on sale. */
    JSONObject checkAll(JSONObject p, JSONObject user) throws Api.Fail {
        boolean check = Api.integer(p, "isAllCheck", "全选") == 1;
        JSONArray cart = store.records(Api.needUser(user).getString("user"), "cart");
        for (int i = 0; i < cart.size(); i++) {
            JSONObject g = data.find("products", "goodsid", cart.getJSONObject(i).getString("goodsid"));
            if (!check || (g != null && g.getIntValue("status") == 1)) {
                cart.getJSONObject(i).put("ischeck", check);
            }
        }
        return Api.ok();
    }

    /** {} -> item.total: the pieces in the cart (the badge). */
    JSONObject goodsNum(JSONObject p, JSONObject user) throws Api.Fail {
        JSONArray cart = store.records(Api.needUser(user).getString("user"), "cart");
        int total = 0;
        for (int i = 0; i < cart.size(); i++) {
            total += cart.getJSONObject(i).getIntValue("num");
        }
        return Api.ok("item", Api.ok("total", total));
    }

    private JSONObject cartEntry(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject entry = find(store.records(Api.needUser(user).getString("user"), "cart"), "id",
                Api.need(p, "cartid", "请选择商品"));
        if (entry == null) {
            throw new Api.Fail("购物车中没有该商品");
        }
        return entry;
    }

    // ---- orders ----

    /** The lines [{goodsid, num, [cartid]}] (a JSON text or array) with their products: each on sale, in stock. */
    private List<JSONObject[]> lines(JSONObject p, String key) throws Api.Fail {
        Object v = p.get(key);
        JSONArray a = v instanceof JSONArray ? (JSONArray) v : JSON.parseArray(Api.str(p, key));
        if (a == null || a.isEmpty()) {
            throw new Api.Fail("请选择商品");
        }
        List<JSONObject[]> lines = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) {
            JSONObject line = a.getJSONObject(i);
            JSONObject g = onSale(line.getString("goodsid"));
            stock(g, line.getIntValue("num"));
            lines.add(new JSONObject[]{line, g});
        }
        return lines;
    }

    private static BigDecimal total(List<JSONObject[]> lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject[] l : lines) {
            total = total.add(yuan(l[1], "salePrice").multiply(BigDecimal.valueOf(l[0].getIntValue("num"))));
        }
        return total;
    }

    /**
     * {goodsList: [{goodsid, num}]} -> item {totalPrice, integral (points it earns), couponList[] (the user's coupons
     * usable on it, each with discountTotalPrice and usedCouponIntegral), deliverAddress {deliverAddressId (0: none
     * yet), fullAddress, name, phone}: the default address}.
     */
    JSONObject confirmOrderDetail(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        BigDecimal total = total(lines(p, "goodsList"));
        List<JSONObject> coupons = new ArrayList<>();
        JSONArray mine = store.records(me, "coupon");
        for (int i = 0; i < mine.size(); i++) {
            JSONObject c = mine.getJSONObject(i);
            if (usable(c, total)) {
                JSONObject o = (JSONObject) c.clone();
                BigDecimal pay = total.subtract(yuan(c, "face")).max(BigDecimal.ZERO);
                o.put("discountTotalPrice", money(pay));
                o.put("usedCouponIntegral", points(pay));
                coupons.add(o);
            }
        }
        JSONObject a = defaultAddress(me);
        JSONObject address = new JSONObject();
        address.put("deliverAddressId", a == null ? 0 : a.getLongValue("addressId"));
        address.put("fullAddress", a == null ? "" : fullAddress(a));
        address.put("name", a == null ? "" : a.getString("name"));
        address.put("phone", a == null ? "" : a.getString("phone"));
        JSONObject item = new JSONObject();
        item.put("totalPrice", money(total));
        item.put("integral", points(total));
        item.put("couponList", coupons);
        item.put("deliverAddress", address);
        return Api.ok("item", item);
    }

    /**
     * {details: [{cartid, goodsid, num}], deliverid, [couponCode], directBuy} -> item.orderNum: a new unpaid order
     * (the coupon is used by it; bought from the cart, those entries leave the cart).
     */
    JSONObject generateorder(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        List<JSONObject[]> lines = lines(p, "details");
        JSONObject a = find(store.records(me, "address"), "addressId", Api.str(p, "deliverid"));
        if (a == null) {
            throw new Api.Fail("请选择收货地址");
        }
        BigDecimal total = total(lines), face = BigDecimal.ZERO;
        String code = Api.str(p, "couponCode");
        JSONObject coupon = code.isEmpty() ? null : find(store.records(me, "coupon"), "couponCode", code);
        if (!code.isEmpty() && (coupon == null || !usable(coupon, total))) {
            throw new Api.Fail("该优惠券不可用");
        }
        long id = store.nextId();
        String orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
        List<JSONObject> goodsList = new ArrayList<>();
        int count = 0;
        JSONArray cart = store.records(me, "cart");
        for (JSONObject[] l : lines) {
            JSONObject g = goods(l[1]);
            g.put("saleNum", l[0].getIntValue("num"));
            goodsList.add(g);
            count += l[0].getIntValue("num");
            if (!p.getBooleanValue("directBuy")) {
                cart.remove(find(cart, "id", l[0].getString("cartid")));
            }
        }
        if (coupon != null) {
            face = yuan(coupon, "face").min(total);
            coupon.put("status", 1);
            coupon.put("orderNum", orderNum);
        }
        BigDecimal pay = total.subtract(face);
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("orderid", id);
        o.put("orderCode", orderNum);
        o.put("orderStatus", UNPAID);
        o.put("remind", false);
        o.put("logisticsCompany", "");
        o.put("logisticsNumber", "");
        o.put("goodsList", goodsList);
        o.put("totalNum", count);
        o.put("totalPrice", money(total));
        o.put("face", money(face));
        o.put("actualPayAmt", money(pay));
        o.put("integral", points(pay));
        o.put("couponCode", code);
        o.put("deliverid", a.getLongValue("addressId"));
        o.put("name", a.getString("name"));
        o.put("phone", a.getString("phone"));
        o.put("fullAddress", fullAddress(a));
        o.put("addDate", Api.now());
        o.put("payWay", "");
        store.addRecord(me, "order", o);
        return Api.ok("item", Api.ok("orderNum", orderNum));
    }

    /**
     * {orderNum, paytype 1 (WeChat) | 2 (Alipay), remoteAddr} -> item: the pay request for the app to hand to that
     * service, WeChat {appid, prepayid, package, noncestr, timestamp, sign} or Alipay {orderstring}. The order stays
     * unpaid until the service's notification (payNotify).
     */
    JSONObject unifiedorder(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        JSONObject o = find(store.records(me, "order"), "orderCode", Api.need(p, "orderNum", "订单不存在"));
        if (o == null) {
            throw new Api.Fail("订单不存在");
        }
        if (o.getIntValue("orderStatus") != UNPAID) {
            throw new Api.Fail("该订单不是待付款订单");
        }
        for (Object g : o.getJSONArray("goodsList")) {
            JSONObject now = data.find("products", "goodsid", ((JSONObject) g).getString("goodsid"));
            if (now == null || now.getIntValue("status") != 1) {
                throw new Api.Fail("包含已失效产品，不能支付");
            }
        }
        String payType = Api.str(p, "paytype");
        String nonce = store.randomToken();
        JSONObject item = new JSONObject();
        if (payType.equals("1")) {
            item.put("appid", "fitapp");
            item.put("prepayid", "wx" + o.getString("orderCode"));
            item.put("package", "Sign=WXPay");
            item.put("noncestr", nonce);
            item.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            item.put("sign", AccountApis.md5(item.toJSONString()).toUpperCase());
        } else if (payType.equals("2")) {
            String order = "app_id=fitapp&method=alipay.trade.app.pay&out_trade_no=" + o.getString("orderCode")
                    + "&total_amount=" + o.getString("actualPayAmt") + "&subject=fitapp" + "&nonce=" + nonce;
            item.put("orderstring", order + "&sign=" + AccountApis.md5(order));
        } else {
            throw new Api.Fail("请选择支付方式");
        }
        o.put("payWay", payType);
        return Api.ok("item", item);
    }

    /**
     * The payment service's notification that orderNum is paid (a test's own call: nothing in the app makes it):
     * the order moves to "to ship" and earns its points. Returns the order.
     */
    public static JSONObject payNotify(FitServer server, String orderNum) {
        Store store = server.store();
        synchronized (store) {
            JSONObject o = orderByCode(store, orderNum);
            if (o.getIntValue("orderStatus") != UNPAID) {
                throw new IllegalStateException("order " + orderNum + " is not unpaid");
            }
            o.put("orderStatus", TO_SHIP);
            o.put("payDate", Api.now());
            o.put("remind", true);
            store.save();
            return o;
        }
    }

    /** The shop's back office ships the order (a test's own call): "shipped", with its courier and number. */
    public static JSONObject ship(FitServer server, String orderNum, String company, String number) {
        Store store = server.store();
        synchronized (store) {
            JSONObject o = orderByCode(store, orderNum);
            if (o.getIntValue("orderStatus") != TO_SHIP) {
                throw new IllegalStateException("order " + orderNum + " is not to ship");
            }
            o.put("orderStatus", SHIPPED);
            o.put("logisticsCompany", company);
            o.put("logisticsNumber", number);
            store.save();
            return o;
        }
    }

    private static JSONObject orderByCode(Store store, String orderNum) {
        for (Object a : store.accounts()) {
            JSONObject o = find(store.records(((JSONObject) a).getString("user"), "order"), "orderCode", orderNum);
            if (o != null) {
                return o;
            }
        }
        throw new IllegalArgumentException("no order " + orderNum);
    }

    /**
     * {state 99 (all) | 0 | 11 | 12 | 98 (done or closed)} -> item[] ShopOrder {orderid, orderCode, orderStatus,
     * remind, logisticsCompany, logisticsNumber, totalNum, totalPrice, face, actualPayAmt, goodsList[] {goodsid,
     * name, oneImg, price, salePrice, saleNum, status (unpaid orders: 2 once off sale)}}, newest first.
     */
    JSONObject orderList(JSONObject p, JSONObject user) throws Api.Fail {
        int state = Api.integer(p, "state", "订单状态");
        JSONArray orders = store.records(Api.needUser(user).getString("user"), "order");
        List<JSONObject> item = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.getJSONObject(i);
            int s = o.getIntValue("orderStatus");
            if (s != DELETED && (state == 99 || s == state || (state == 98 && (s == DONE || s == CLOSED)))) {
                item.add(view(o));
            }
        }
        return Api.ok("item", item);
    }

    /** {id} -> item: the order (as in list) with payWay ("1" WeChat, "2" Alipay), addDate, name, phone, fullAddress. */
    JSONObject orderDetail(JSONObject p, JSONObject user) throws Api.Fail {
        return Api.ok("item", view(order(p, user)));
    }

    /** {id} of an order to ship: asks the shop to ship it (once). */
    JSONObject remindSend(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject o = order(p, user);
        if (o.getIntValue("orderStatus") != TO_SHIP) {
            throw new Api.Fail("该订单不是待发货订单");
        }
        if (!o.getBooleanValue("remind")) {
            throw new Api.Fail("已提醒卖家发货");
        }
        o.put("remind", false);
        o.put("remindDate", Api.now());
        return Api.ok();
    }

    /** {id, state}: 13 receipt confirmed (shipped orders), 14 cancelled (unpaid; its coupon comes back), 15 deleted. */
    JSONObject modOrderState(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject o = order(p, user);
        int from = o.getIntValue("orderStatus"), to = Api.integer(p, "state", "订单状态");
        if (!(to == DONE && from == SHIPPED) && !(to == CLOSED && from == UNPAID)
                && !(to == DELETED && (from == DONE || from == CLOSED))) {
            throw new Api.Fail("当前订单不能进行此操作");
        }
        if (to == CLOSED && !o.getString("couponCode").isEmpty()) {
            JSONObject c = find(store.records(user.getString("user"), "coupon"), "couponCode", o.getString("couponCode"));
            if (c != null) {
                c.put("status", 0);
                c.remove("orderNum");
            }
        }
        o.put("orderStatus", to);
        o.put("stateDate", Api.now());
        return Api.ok();
    }

    private JSONObject order(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject o = find(store.records(Api.needUser(user).getString("user"), "order"), "orderid",
                Api.need(p, "id", "订单不存在"));
        if (o == null || o.getIntValue("orderStatus") == DELETED) {
            throw new Api.Fail("订单不存在");
        }
        return o;
    }

    private JSONObject view(JSONObject order) {
        JSONObject o = (JSONObject) order.clone();
        List<JSONObject> goodsList = new ArrayList<>();
        for (Object x : order.getJSONArray("goodsList")) {
            JSONObject g = (JSONObject) ((JSONObject) x).clone();
            JSONObject now = data.find("products", "goodsid", g.getString("goodsid"));
            g.put("status", order.getIntValue("orderStatus") == UNPAID
                    && (now == null || now.getIntValue("status") != 1) ? 2 : 1);
            goodsList.add(g);
        }
        o.put("goodsList", goodsList);
        return o;
    }

    // ---- delivery addresses ----

    /** {} -> item[] Address {addressId, province, city, country, addressDetail, name, phone, sex, defaultAddress}. */
    JSONObject addressList(JSONObject p, JSONObject user) throws Api.Fail {
        JSONArray all = store.records(Api.needUser(user).getString("user"), "address");
        List<JSONObject> item = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject a = all.getJSONObject(i);
            item.add(a.getIntValue("defaultAddress") == 1 ? 0 : item.size(), a);
        }
        return Api.ok("item", item);
    }

    /** {province, city, country, addressDetail, name, phone, sex, defaultAddress 1|0}; a first address is default. */
    JSONObject addressAdd(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        JSONObject a = new JSONObject();
        a.put("addressId", store.nextId());
        a.put("id", a.get("addressId"));
        fill(a, p);
        JSONArray all = store.records(me, "address");
        store.addRecord(me, "address", a);
        setDefault(all, a, all.size() == 1 || p.getIntValue("defaultAddress") == 1);
        return Api.ok("item", a);
    }

    /** {id, province, city, country, addressDetail, name, phone, sex, defaultAddress 1|0}. */
    JSONObject addressMod(JSONObject p, JSONObject user) throws Api.Fail {
        JSONArray all = store.records(Api.needUser(user).getString("user"), "address");
        JSONObject a = address(all, p);
        boolean wasDefault = a.getIntValue("defaultAddress") == 1;
        fill(a, p);
        setDefault(all, a, wasDefault || p.getIntValue("defaultAddress") == 1);
        return Api.ok("item", a);
    }

    /** {id}: the address goes; if it was the default, the first one left becomes it. */
    JSONObject addressRemove(JSONObject p, JSONObject user) throws Api.Fail {
        JSONArray all = store.records(Api.needUser(user).getString("user"), "address");
        JSONObject a = address(all, p);
        all.remove(a);
        if (a.getIntValue("defaultAddress") == 1 && !all.isEmpty()) {
            setDefault(all, all.getJSONObject(0), true);
        }
        return Api.ok();
    }

    private static JSONObject address(JSONArray all, JSONObject p) throws Api.Fail {
        JSONObject a = find(all, "addressId", Api.need(p, "id", "请选择地址"));
        if (a == null) {
            throw new Api.Fail("地址不存在");
        }
        return a;
    }

    private static void fill(JSONObject a, JSONObject p) throws Api.Fail {
        String province = Api.need(p, "province", "请选择省市区");
        String name = Api.need(p, "name", "请输入姓名");
        String phone = Api.need(p, "phone", "请输入手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new Api.Fail("请输入正确的手机号");
        }
        a.put("province", province);
        a.put("city", Api.str(p, "city"));
        a.put("country", Api.str(p, "country"));
        a.put("addressDetail", Api.need(p, "addressDetail", "请输入详细地址"));
        a.put("name", name);
        a.put("phone", phone);
        a.put("sex", p.getIntValue("sex"));
    }

    private static void setDefault(JSONArray all, JSONObject a, boolean isDefault) {
        if (isDefault) {
            for (int i = 0; i < all.size(); i++) {
                all.getJSONObject(i).put("defaultAddress", 0);
            }
        }
        a.put("defaultAddress", isDefault ? 1 : 0);
    }

    private JSONObject defaultAddress(String me) {
        JSONArray all = store.records(me, "address");
        JSONObject a = find(all, "defaultAddress", 1);
        return a != null || all.isEmpty() ? a : all.getJSONObject(0);
    }

    private static String fullAddress(JSONObject a) {
        return a.getString("province") + a.getString("city") + a.getString("country") + a.getString("addressDetail");
    }

    // ---- coupons ----

    /** {phone} -> item[] the user's coupons; status 0 unused, 1 used, 2 expired (past pastDate unused). */
    JSONObject couponList(JSONObject p, JSONObject user) throws Api.Fail {
        JSONArray mine = store.records(Api.needUser(user).getString("user"), "coupon");
        for (int i = 0; i < mine.size(); i++) {
            JSONObject c = mine.getJSONObject(i);
            if (c.getIntValue("status") == 0 && expired(c)) {
                c.put("status", 2);
            }
        }
        return Api.ok("item", mine);
    }

    /** Unused, not expired, for the online shop (line 线上), the order reaching its minAmount. */
    private static boolean usable(JSONObject c, BigDecimal total) {
        return c.getIntValue("status") == 0 && !expired(c) && "线上".equals(c.getString("line"))
                && total.compareTo(yuan(c, "minAmount")) >= 0;
    }

    private static boolean expired(JSONObject c) {
        String end = c.getString("pastDate");
        return end != null && end.compareTo(Api.today()) < 0;
    }

    // ---- helpers ----

    private static JSONObject find(JSONArray list, String key, Object value) {
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (String.valueOf(value).equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    private static BigDecimal yuan(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static double money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static int points(BigDecimal pay) {
        return pay.setScale(0, RoundingMode.DOWN).intValue();
    }
}
