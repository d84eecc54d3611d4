// Stand-in for the app's backend: doctor and nutritionist bookings, paying for them, the user's bookings and
// reminders, follow-up visits and hospitals. Doctors, nutritionists (data "experts": role 1 doctor, 2 nutritionist;
// types taken, prices in cents, workdays 0 = Sunday, daily slots) and hospitals (data "hospitals") come from the data
// file; bookings ("reservation") and follow-up offers ("referral") are the user's records in the store. A slot is
// open on the expert's workdays of the next 7 days (from tomorrow) unless a paid or free booking holds it. A member
// books free while the month's quota lasts (1 doctor, 2 nutritionists); others pay through WeChat or Alipay, and a
// booking is paid only when the payment service's notification (payNotify.reservation) arrives. The doctors' side
// (their own app, not this one) is doctorSrv.confirmReservation and doctorSrv.addReferral.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookingApis {
    /** reservationClass 0, 1, 2. */
    static final String[] TYPES = {"VOICE", "VIDEO", "CLINIC"};
    static final String RESERVATION = "reservation", REFERRAL = "referral", NOTIFY = "payNotify.reservation";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] ROLE = {"", "医师", "营养师", "健康管理师"};
    /** A member's free bookings a month, by the expert's role. */
    private static final int[] FREE = {0, 1, 2, 0};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            SLOT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final FitServer server;
    private final Store store;
    private final Catalog data;

    public BookingApis(FitServer server) {
        this.server = server;
        this.store = server.store();
        this.data = server.data();
    }

    public void register(Map<String, Api> apis) {
        apis.put("appInterfaceSrv.reservationList", this::reservationList);
        apis.put("appInterfaceSrv.reservation", this::reservation);
        apis.put("appInterfaceSrv.privateDoctor", this::privateDoctor);
        apis.put("appInterfaceSrv.reservationTimeList", this::reservationTimeList);
        apis.put("appInterfaceSrv.submitReservationTime", this::submitReservationTime);
        apis.put("appInterfaceSrv.unifiedorder", this::unifiedorder);
        apis.put(NOTIFY, this::payNotify);
        apis.put("appInterfaceSrv.reservationNum", this::reservationNum);
        apis.put("appInterfaceSrv.reservationDetails", this::reservationDetails);
        apis.put("appInterfaceSrv.remindDoctor", this::remindDoctor);
        apis.put("appInterfaceSrv.myReferral", this::myReferral);
        apis.put("appInterfaceSrv.referralConfirmation", this::referralConfirmation);
        apis.put("appInterfaceSrv.nearByHospital", this::nearByHospital);
        apis.put("appInterfaceSrv.allHospital", this::allHospital);
        apis.put("appInterfaceSrv.seachHospital", this::seachHospital);
        apis.put("appInterfaceSrv.expertList", this::expertList);
        apis.put("doctorSrv.confirmReservation", this::confirmReservation);
        apis.put("doctorSrv.addReferral", this::addReferral);
    }

    // ---- experts and slots ----

    private JSONObject expert(JSONObject p, String key) throws Api.Fail {
        JSONObject e = data.find("experts", "doctorId", Api.str(p, key));
        if (e == null) {
            throw new Api.Fail("没有这位医师");
        }
        return e;
    }

    /** What the app sees of an expert (Expert): without the schedule. */
    private static JSONObject shown(JSONObject e) {
        JSONObject o = (JSONObject) e.clone();
        for (String key : new String[]{"types", "prices", "workdays", "slots", "private", "accepting", "hospitalIds"}) {
            o.remove(key);
        }
        return o;
    }

    /** The expert with that id as the app sees it (Expert), or null: what userSearch {friendsId} of a doctor answers. */
    public static JSONObject expert(Catalog data, String doctorId) {
        JSONObject e = data.find("experts", "doctorId", doctorId);
        return e == null ? null : shown(e);
    }

    private static boolean takes(JSONObject e, String type) {
        return e.getJSONArray("types").contains(type);
    }

    private static String type(JSONObject p) throws Api.Fail {
        int c = Api.integer(p, "reservationClass", "预约类型");
        if (c < 0 || c >= TYPES.length) {
            throw new Api.Fail("预约类型不正确");
        }
        return TYPES[c];
    }

    /** Every user's bookings, with their user. */
    private List<JSONObject> allBookings() {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.accounts()) {
            String user = ((JSONObject) o).getString("user");
            for (Object r : store.records(user, RESERVATION)) {
                all.add((JSONObject) r);
            }
        }
        return all;
    }

    private static boolean holds(JSONObject r) {
        return (r.getBooleanValue("paid")) && ("NEW".equals(r.getString("status"))
                || "PRE_SERVING".equals(r.getString("status")));
    }

    /** The times ("yyyy-MM-dd HH:mm") a booking holds: the doctor's chosen time, else all it offers. */
    private static List<String> times(JSONObject r) {
        String visit = r.getString("visitTime");
        return visit != null && !visit.isEmpty() ? Arrays.asList(visit)
                : Arrays.asList(r.getString("reservationTime").split(","));
    }

    private Set<String> taken(long doctorId) {
        Set<String> taken = new LinkedHashSet<>();
        for (JSONObject r : allBookings()) {
            if (r.getLongValue("doctorId") == doctorId && holds(r)) {
                taken.addAll(times(r));
            }
        }
        return taken;
    }

    /** The expert's open slots per working day of the next 7 days (from tomorrow). */
    private JSONArray days(JSONObject e) {
        Set<String> taken = taken(e.getLongValue("doctorId"));
        JSONArray days = new JSONArray();
        for (int i = 1; i <= 7; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            int weekday = d.getDayOfWeek().getValue() % 7;
            if (!e.getJSONArray("workdays").contains(weekday)) {
                continue;
            }
            JSONArray times = new JSONArray();
            for (Object t : e.getJSONArray("slots")) {
                if (!taken.contains(d.format(DAY) + " " + t)) {
                    int hour = Integer.parseInt(t.toString().substring(0, 2));
                    JSONObject slot = new JSONObject();
                    slot.put("time", t);
                    slot.put("day", hour < 12 ? "MORNING" : hour < 18 ? "AFTERNOON" : "EVENING");
                    times.add(slot);
                }
            }
            JSONObject day = new JSONObject();
            day.put("week", WEEK[weekday]);
            day.put("date", d.format(DateTimeFormatter.ofPattern("MM-dd")));
            day.put("dateTime", d.format(DAY));
            day.put("aryTime", times);
            days.add(day);
        }
        return days;
    }

    /** The free bookings this month with experts of that role. */
    private int freeUsed(JSONObject a, int role) {
        String month = Api.today().substring(0, 7);
        int used = 0;
        for (Object o : store.records(a.getString("user"), RESERVATION)) {
            JSONObject r = (JSONObject) o;
            if (r.getBooleanValue("free") && r.getIntValue("roleId") == role
                    && r.getString("createdate").startsWith(month)) {
                used++;
            }
        }
        return used;
    }

    private int freeLeft(JSONObject a, JSONObject e) {
        int role = e.getIntValue("role");
        int quota = a.getIntValue("isMember") == 1 && role < FREE.length ? FREE[role] : 0;
        return Math.max(0, quota - freeUsed(a, role));
    }

    /** The price in cents for this user: 0 while a member's monthly quota lasts. */
    private int money(JSONObject a, JSONObject e, String type) {
        return freeLeft(a, e) > 0 ? 0 : e.getJSONObject("prices").getIntValue(type);
    }

    // ---- booking ----

    /** {role 1|2, reservationClass 0|1|2} -> item[] Expert who take that kind of booking. */
    JSONObject reservationList(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        String type = type(p);
        JSONArray item = new JSONArray();
        for (JSONObject e : data.filter("experts", "role", Api.str(p, "role"))) {
            if (takes(e, type)) {
                item.add(shown(e));
            }
        }
        return Api.ok("item", item);
    }

    /** {waiterId, type CLINIC|VIDEO|VOICE} -> status 1 when the expert takes such bookings now, else 0. */
    JSONObject reservation(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        JSONObject e = data.find("experts", "doctorId", Api.str(p, "waiterId"));
        boolean takes = e != null && takes(e, Api.str(p, "type")) && e.getBooleanValue("accepting");
        return Api.ok("status", takes ? 1 : 0);
    }

    /** A member's own doctor and nutritionist -> doctor, nutritionist (ids). */
    JSONObject privateDoctor(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        if (a.getIntValue("isMember") != 1) {
            throw new Api.Fail("您还不是会员");
        }
        JSONObject reply = Api.ok();
        for (JSONObject e : data.filter("experts", "private", true)) {
            reply.putIfAbsent(e.getIntValue("role") == 1 ? "doctor" : "nutritionist", e.getLongValue("doctorId"));
        }
        return reply;
    }

    /**
     * {waiterId, type} -> reservation[] {week, date, dateTime, aryTime[] {time, day}}, doctorInfo: Expert + money
     * (cents, 0 = free), originalPrice (yuan), copywriting (the member's quota), userName, userPhone.
     */
    JSONObject reservationTimeList(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        JSONObject e = expert(p, "waiterId");
        String type = Api.str(p, "type");
        if (!takes(e, type)) {
            throw new Api.Fail("该医师不提供此类预约");
        }
        JSONObject info = shown(e);
        int price = e.getJSONObject("prices").getIntValue(type);
        int left = freeLeft(a, e);
        info.put("money", money(a, e, type));
        info.put("originalPrice", price % 100 == 0 ? String.valueOf(price / 100) : String.valueOf(price / 100.0));
        info.put("copywriting", a.getIntValue("isMember") != 1 ? ""
                : left > 0 ? "本月免费预约剩余" + left + "次" : "本月免费预约次数已用完");
        info.put("userName", a.getString("name"));
        info.put("userPhone", a.getString("phone"));
        JSONObject reply = Api.ok("reservation", days(e));
        reply.put("doctorInfo", info);
        return reply;
    }

    /**
     * {timeList "yyyy-MM-dd HH:mm,..." (4 open slots), reservationClass, paytype (1 WeChat, 2 Alipay; "wx" when
     * free), doctorId, non-members also phone, name, sex MALE|FEMALE} -> a new booking; info {notifyurl, orderNum}.
     */
    JSONObject submitReservationTime(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        JSONObject e = expert(p, "doctorId");
        String type = type(p);
        if (!takes(e, type) || !e.getBooleanValue("accepting")) {
            throw new Api.Fail("您的营养师/医师 暂时不接受预约");
        }
        Set<String> times = new LinkedHashSet<>();
        for (String t : Api.str(p, "timeList").split(",")) {
            if (!t.trim().isEmpty()) {
                times.add(t.trim());
            }
        }
        if (times.size() != 4) {
            throw new Api.Fail("请选择4个预约时间");
        }
        Set<String> open = new LinkedHashSet<>();
        for (Object d : days(e)) {
            for (Object t : ((JSONObject) d).getJSONArray("aryTime")) {
                open.add(((JSONObject) d).getString("dateTime") + " " + ((JSONObject) t).getString("time"));
            }
        }
        for (String t : times) {
            if (!open.contains(t)) {
                throw new Api.Fail(t + " 已不可预约，请重新选择时间");
            }
        }
        int money = money(a, e, type);
        String paytype = Api.str(p, "paytype");
        if (money != 0 && !paytype.equals("1") && !paytype.equals("2")) {
            throw new Api.Fail(a.getIntValue("isMember") == 1 ? "本月免费预约次数已用完，请重新预约" : "请选择支付方式");
        }
        boolean member = a.getIntValue("isMember") == 1;
        JSONObject r = new JSONObject();
        long id = store.nextId();
        r.put("id", id);
        r.put("infoId", id);
        r.put("reservationNum", "YY" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id);
        r.put("orderNum", "R" + System.currentTimeMillis() + id);
        r.put("doctorId", e.getLongValue("doctorId"));
        r.put("doctorName", e.getString("name"));
        r.put("doctorUrl", e.getString("headUrl"));
        r.put("roleId", e.getIntValue("role"));
        r.put("role", ROLE[e.getIntValue("role")]);
        r.put("hospitalName", e.getString("hospitalName"));
        r.put("type", type);
        r.put("status", "NEW");
        r.put("reservationTime", String.join(",", times));
        r.put("visitTime", "");
        r.put("msgStatus", 1);
        r.put("money", money);
        r.put("free", money == 0);
        r.put("paid", money == 0);
        r.put("paytype", money == 0 ? "" : paytype);
        r.put("name", member ? a.getString("name") : Api.need(p, "name", "请输入姓名"));
        r.put("phone", member ? a.getString("phone") : Api.need(p, "phone", "请输入电话号码"));
        r.put("sex", member ? (a.getIntValue("sex") == 1 ? "MALE" : "FEMALE") : Api.str(p, "sex"));
        r.put("createdate", Api.now());
        store.addRecord(a.getString("user"), RESERVATION, r);
        JSONObject info = new JSONObject();
        info.put("notifyurl", server.url() + "/gzndfit/app/api/" + NOTIFY);
        info.put("orderNum", r.getString("orderNum"));
        return Api.ok("info", info);
    }

    private JSONObject myBooking(JSONObject a, String key, Object value) throws Api.Fail {
        for (Object o : store.records(a.getString("user"), RESERVATION)) {
            if (String.valueOf(value).equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        throw new Api.Fail("预约不存在");
    }

    /**
     * {notifyurl, orderNum, remoteAddr} -> item: the payment service's order for the booking's paytype: WeChat
     * {appid, partnerid, prepayid, package, noncestr, timestamp, sign}, Alipay {orderstring}. The prepayid is where
     * WeChat's side (played by this server) takes the payment; the orderstring carries notify_url and out_trade_no.
     */
    JSONObject unifiedorder(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        JSONObject r = myBooking(a, "orderNum", Api.need(p, "orderNum", "订单号不能为空"));
        if (r.getBooleanValue("paid")) {
            throw new Api.Fail("该预约已支付");
        }
        String notify = Api.need(p, "notifyurl", "缺少支付通知地址");
        r.put("notifyurl", notify);
        String orderNum = r.getString("orderNum");
        String amount = String.format("%.2f", r.getIntValue("money") / 100.0);
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject item = new JSONObject();
        if (r.getString("paytype").equals("1")) {
            item.put("appid", "wxfitapp");
            item.put("partnerid", "fitapp");
            item.put("prepayid", notify + "?out_trade_no=" + orderNum + "&total_fee=" + r.getIntValue("money"));
            item.put("package", "Sign=WXPay");
            item.put("noncestr", store.randomToken());
            item.put("timestamp", stamp);
            item.put("sign", AccountApis.md5(item.getString("prepayid") + item.getString("noncestr") + stamp));
        } else {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", orderNum);
            biz.put("total_amount", amount);
            biz.put("subject", r.getString("doctorName") + ROLE[r.getIntValue("roleId")] + "预约服务费");
            String s = "app_id=fitapp&biz_content=" + enc(biz.toJSONString()) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&notify_url=" + enc(notify) + "&out_trade_no=" + orderNum
                    + "&timestamp=" + enc(Api.now()) + "&total_amount=" + amount;
            item.put("orderstring", s + "&sign=" + AccountApis.md5(s));
        }
        return Api.ok("item", item);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /**
     * The payment service's notification (not the app's): {out_trade_no, trade_status TRADE_SUCCESS and
     * total_amount (yuan) from Alipay, or result_code SUCCESS and total_fee (cents) from WeChat} -> the booking paid.
     */
    JSONObject payNotify(JSONObject p, JSONObject user) throws Api.Fail {
        String orderNum = Api.need(p, "out_trade_no", "缺少订单号");
        JSONObject r = null;
        for (JSONObject b : allBookings()) {
            if (orderNum.equals(b.getString("orderNum"))) {
                r = b;
            }
        }
        if (r == null) {
            throw new Api.Fail("订单不存在");
        }
        boolean success = Api.str(p, "trade_status").equals("TRADE_SUCCESS")
                || Api.str(p, "result_code").equals("SUCCESS");
        int cents = p.containsKey("total_amount") ? (int) Math.round(Api.num(p, "total_amount", "金额") * 100)
                : Api.integer(p, "total_fee", "金额");
        if (!success || cents != r.getIntValue("money")) {
            throw new Api.Fail("支付未成功");
        }
        r.put("paid", true);
        r.put("paidAt", Api.now());
        return Api.ok();
    }

    // ---- my bookings ----

    private static boolean on(JSONObject r, String day) {
        for (String t : times(r)) {
            if (t.startsWith(day)) {
                return true;
            }
        }
        return false;
    }

    /** The user's paid (or free) bookings: type today|tomorrow (a time on that day), clinic, VIDEO, VOICE. */
    private List<JSONObject> bookings(JSONObject a, String type) {
        String today = Api.today(), tomorrow = LocalDate.now().plusDays(1).format(DAY);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.records(a.getString("user"), RESERVATION)) {
            JSONObject r = (JSONObject) o;
            if (r.getBooleanValue("paid") && (type.equals("today") ? on(r, today)
                    : type.equals("tomorrow") ? on(r, tomorrow) : r.getString("type").equalsIgnoreCase(type))) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("infoId")).reversed());
        return found;
    }

    /** {} -> item {today, tomorrow, clinic, voice, video}: how many bookings. */
    JSONObject reservationNum(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        JSONObject item = new JSONObject();
        for (String type : new String[]{"today", "tomorrow", "clinic", "voice", "video"}) {
            item.put(type, bookings(a, type).size());
        }
        return Api.ok("item", item);
    }

    /** {type today|tomorrow|clinic|VIDEO|VOICE} -> item[] DoctorOrder, newest first. */
    JSONObject reservationDetails(JSONObject p, JSONObject user) throws Api.Fail {
        return Api.ok("item", new JSONArray(new ArrayList<>(bookings(Api.needUser(user), Api.str(p, "type")))));
    }

    /** {infoId} of a booking the doctor hasn't confirmed -> the doctor reminded, once (msgStatus 0). */
    JSONObject remindDoctor(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject r = myBooking(Api.needUser(user), "infoId", Api.str(p, "infoId"));
        if (!"NEW".equals(r.getString("status"))) {
            throw new Api.Fail("医师已确认服务时间");
        }
        if (r.getIntValue("msgStatus") == 0) {
            throw new Api.Fail("您已经提醒过医师请耐心等待");
        }
        r.put("msgStatus", 0);
        r.put("remindedAt", Api.now());
        return Api.ok();
    }

    // ---- follow-up visits ----

    /** {} -> item[] ReVisit, newest first. */
    JSONObject myReferral(JSONObject p, JSONObject user) throws Api.Fail {
        JSONArray mine = store.records(Api.needUser(user).getString("user"), REFERRAL);
        JSONArray item = new JSONArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            item.add(mine.get(i));
        }
        return Api.ok("item", item);
    }

    /** {infoid, time: one of the offered times} -> the time fixed, the visit waiting (PRE_SERVING). */
    JSONObject referralConfirmation(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        JSONObject v = null;
        for (Object o : store.records(a.getString("user"), REFERRAL)) {
            if (Api.str(p, "infoid").equals(((JSONObject) o).getString("infoid"))) {
                v = (JSONObject) o;
            }
        }
        if (v == null) {
            throw new Api.Fail("复诊安排不存在");
        }
        if (!v.getString("fixOptionalTime").isEmpty() || !"NEW".equals(v.getString("status"))) {
            throw new Api.Fail("复诊时间已确定");
        }
        String time = Api.need(p, "time", "您的复诊时间还未确定，请先确定");
        if (!Arrays.asList(v.getString("optionalTime").split(",")).contains(time)) {
            throw new Api.Fail("请选择医师提供的复诊时间");
        }
        v.put("fixOptionalTime", time);
        v.put("status", "PRE_SERVING");
        return Api.ok();
    }

    // ---- the doctors' side ----

    /** {infoId, visitTime: one of the booking's times} -> the booking confirmed (PRE_SERVING). */
    JSONObject confirmReservation(JSONObject p, JSONObject user) throws Api.Fail {
        for (JSONObject r : allBookings()) {
            if (Api.str(p, "infoId").equals(r.getString("infoId")) && "NEW".equals(r.getString("status"))) {
                String visit = Api.str(p, "visitTime");
                if (!times(r).contains(visit)) {
                    throw new Api.Fail("请从用户提供的时间中选择");
                }
                r.put("visitTime", visit);
                r.put("status", "PRE_SERVING");
                return Api.ok();
            }
        }
        throw new Api.Fail("没有待确认的预约");
    }

    /**
     * {phone (the patient), doctorId, optionalTime "yyyy-MM-dd HH:mm,...", summary, [hospitalId]} -> a follow-up
     * offer (ReVisit, NEW) in the patient's records; item: the offer.
     */
    JSONObject addReferral(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject patient = store.accountBy("phone", Api.str(p, "phone"));
        if (patient == null) {
            throw new Api.Fail("该手机号未注册");
        }
        JSONObject e = expert(p, "doctorId");
        String times = Api.need(p, "optionalTime", "请提供可复诊时间");
        for (String t : times.split(",")) {
            try {
                LocalDateTime.parse(t, SLOT);
            } catch (RuntimeException ex) {
                throw new Api.Fail("时间格式不正确: " + t);
            }
        }
        String hospitalId = p.containsKey("hospitalId") ? Api.str(p, "hospitalId")
                : e.getJSONArray("hospitalIds").getString(0);
        JSONObject h = data.find("hospitals", "hospitalId", hospitalId);
        if (h == null) {
            throw new Api.Fail("没有这家医院");
        }
        JSONObject v = new JSONObject();
        v.put("infoid", store.nextId());
        v.put("id", v.get("infoid"));
        v.put("status", "NEW");
        v.put("optionalTime", times);
        v.put("fixOptionalTime", "");
        v.put("doctorId", e.getLongValue("doctorId"));
        v.put("doctorName", e.getString("name"));
        v.put("role", e.getIntValue("role"));
        v.put("headurl", e.getString("headUrl"));
        v.put("hospital", h.getString("name"));
        v.put("address", h.getString("city") + h.getString("address"));
        v.put("summary", Api.str(p, "summary"));
        v.put("createdate", Api.now());
        store.addRecord(patient.getString("user"), REFERRAL, v);
        return Api.ok("item", v);
    }

    // ---- hospitals ----

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** With latitude and longitude: each hospital gets its distance (m), nearest first. */
    private static List<JSONObject> byDistance(JSONObject p, List<JSONObject> hospitals) throws Api.Fail {
        if (Api.str(p, "latitude").isEmpty() || Api.str(p, "longitude").isEmpty()) {
            return hospitals;
        }
        double lat = Api.num(p, "latitude", "纬度"), lng = Api.num(p, "longitude", "经度");
        for (JSONObject h : hospitals) {
            h.put("distance", Math.round(distance(lat, lng, h.getDoubleValue("latitude"), h.getDoubleValue("longitude"))));
        }
        hospitals.sort(Comparator.comparingLong(h -> h.getLongValue("distance")));
        return hospitals;
    }

    private static List<JSONObject> inCity(JSONObject p, List<JSONObject> hospitals) {
        String city = Api.str(p, "city");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : hospitals) {
            if (city.isEmpty() || h.getString("city").startsWith(city) || city.startsWith(h.getString("city"))) {
                found.add(h);
            }
        }
        return found;
    }

    /**
     * {city} and/or {latitude, longitude, [radius] (m, default 5000)} -> item[] hospitals in the city, or within
     * the radius (nearest first, with distance).
     */
    JSONObject nearByHospital(JSONObject p, JSONObject user) throws Api.Fail {
        if (Api.str(p, "city").isEmpty() && Api.str(p, "latitude").isEmpty()) {
            throw new Api.Fail("正在定位，请稍后");
        }
        List<JSONObject> found = byDistance(p, inCity(p, data.list("hospitals")));
        if (Api.str(p, "city").isEmpty()) {
            double radius = Api.str(p, "radius").isEmpty() ? 5000 : Api.num(p, "radius", "范围");
            found.removeIf(h -> h.getLongValue("distance") > radius);
        }
        return Api.ok("item", found);
    }

    /** {[pagenum], [pagesize]} -> item[] all hospitals, total. */
    JSONObject allHospital(JSONObject p, JSONObject user) throws Api.Fail {
        List<JSONObject> all = byDistance(p, data.list("hospitals"));
        int pagenum = Api.str(p, "pagenum").isEmpty() ? 1 : Api.integer(p, "pagenum", "页码");
        int pagesize = Api.str(p, "pagesize").isEmpty() ? all.size() : Api.integer(p, "pagesize", "页大小");
        JSONObject reply = Api.ok("item", Catalog.page(all, pagenum, pagesize));
        reply.put("total", all.size());
        return reply;
    }

    /** {keyword, [city], [latitude, longitude]} -> item[] hospitals whose name, address or level has the keyword. */
    JSONObject seachHospital(JSONObject p, JSONObject user) throws Api.Fail {
        List<JSONObject> found = data.search("hospitals", Api.str(p, "keyword"), "name", "address", "level", "city");
        return Api.ok("item", byDistance(p, inCity(p, found)));
    }

    /** {hospitalId} -> item[] Expert working there. */
    JSONObject expertList(JSONObject p, JSONObject user) throws Api.Fail {
        String id = Api.need(p, "hospitalId", "请选择医院");
        JSONArray item = new JSONArray();
        for (JSONObject e : data.list("experts")) {
            if (e.getJSONArray("hospitalIds").toJavaList(String.class).contains(id)) {
                item.add(shown(e));
            }
        }
        return Api.ok("item", item);
    }
}
