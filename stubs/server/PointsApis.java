// Stand-in for the app's backend: points (check-in, invitation, purchases, sharing), events, micro-classes and the
// news / encyclopedia lists (the stories are the success cases of appInterfaceSrv.successCaseList). Points are never stored as a total: each reply computes them from what
// the store keeps (check-ins, shares, invited accounts, the shop's paid orders) by the rules of the data file's "pointRules".
// Events, classes and articles come from the data file ("activities", "microClasses", "news"); their days
// are offsets from today ("start"/"end"/"day") so that some events are always under way. Sign-ups (made by
// an event's or class's web page, which gets user= in its URL) live in the store.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class PointsApis {
    private static final String CHECK_IN = "checkIn", SHARE = "share", ACTIVITY = "activitySignUp", CLASS = "classSignUp";
    /** The shop's order states that mean paid (待发货, 已发货, 交易完成). */
    private static final int[] PAID = {11, 12, 13};

    private final FitServer server;
    private final Store store;

    public PointsApis(FitServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register(Map<String, Api> apis) {
        apis.put("appInterfaceSrv.checkIn", this::checkIn);
        apis.put("appInterfaceSrv.checkInRecord", this::checkInRecord);
        apis.put("appInterfaceSrv.sumIntegral", this::sumIntegral);
        apis.put("appInterfaceSrv.checkPointsDetails", this::checkPointsDetails);
        apis.put("appInterfaceSrv.invitePoints", this::invitePoints);
        apis.put("appInterfaceSrv.buyPoints", this::buyPoints);
        apis.put("appInterfaceSrv.integralDescription", this::integralDescription);
        apis.put("appInterfaceSrv.sharePrize", this::sharePrize);
        apis.put("appInterfaceSrv.activityCenter", this::activityCenter);
        apis.put("appInterfaceSrv.activitySignUpList", this::activitySignUpList);
        apis.put("appInterfaceSrv.activitySignUp", this::activitySignUp);
        apis.put("appInterfaceSrv.microClassroom", this::microClassroom);
        apis.put("appInterfaceSrv.myClass", this::myClass);
        apis.put("appInterfaceSrv.classSignUp", this::classSignUp);
        apis.put("appInterfaceSrv.newsList", this::newsList);
    }

    // ---- the rules ----

    private JSONObject rule(int flag) throws Api.Fail {
        JSONObject r = server.data().find("pointRules", "flag", flag);
        if (r == null) {
            throw new Api.Fail("没有这类积分");
        }
        return r;
    }

    private int ruleValue(int flag, String key) {
        try {
            return rule(flag).getIntValue(key);
        } catch (Api.Fail f) {
            return 0;
        }
    }

    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Today plus offset days, as yyyy-MM-dd. */
    private static String dayFromToday(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return day(c);
    }

    // ---- check-in ----

    /** {} -> item{obtained, sumIntegral}; refused when the user has checked in today already. */
    JSONObject checkIn(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        JSONArray days = store.records(me, CHECK_IN);
        String today = Api.today();
        for (Object o : days) {
            if (today.equals(((JSONObject) o).getString("date"))) {
                throw new Api.Fail("今天已经签到过了");
            }
        }
        int streak = 1;   // consecutive days ending today
        while (contains(days, dayFromToday(-streak))) {
            streak++;
        }
        int every = ruleValue(2, "streakDays");
        int obtained = ruleValue(2, "points") + (every > 0 && streak % every == 0 ? ruleValue(2, "streakBonus") : 0);
        JSONObject record = new JSONObject();
        record.put("date", today);
        record.put("obtained", obtained);
        store.addRecord(me, CHECK_IN, record);
        JSONObject item = new JSONObject();
        item.put("obtained", obtained);
        item.put("days", streak);
        item.put("sumIntegral", total(user));
        JSONObject reply = Api.ok("item", item);
        reply.put("msg", "签到成功，获得" + obtained + "积分");
        return reply;
    }

    private static boolean contains(JSONArray records, String date) {
        for (Object o : records) {
            if (date.equals(((JSONObject) o).getString("date"))) {
                return true;
            }
        }
        return false;
    }

    /** {date: yyyy-MM} -> item: the days of that month the user checked in, ascending. */
    JSONObject checkInRecord(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        String month = Api.need(p, "date", "请选择月份");
        TreeSet<Integer> days = new TreeSet<>();
        for (Object o : store.records(me, CHECK_IN)) {
            String date = ((JSONObject) o).getString("date");
            if (date.startsWith(month + "-")) {
                days.add(Integer.parseInt(date.substring(8, 10)));
            }
        }
        return Api.ok("item", new ArrayList<>(days));
    }

    // ---- points ----

    /** Each entry {date, name, obtained, source} the user earned, newest first. */
    private List<JSONObject> entries(JSONObject user) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.records(user.getString("user"), CHECK_IN)) {
            JSONObject c = (JSONObject) o;
            all.add(entry(c.getString("date"), "每日签到", c.getIntValue("obtained"), "checkIn"));
        }
        for (Object o : store.records(user.getString("user"), SHARE)) {
            JSONObject c = (JSONObject) o;
            all.add(entry(c.getString("createdate"), "分享" + c.getString("title"), c.getIntValue("obtained"), "share"));
        }
        for (JSONObject b : purchases(user.getString("user"))) {
            all.add(entry(b.getString("createdate"), "购物消费" + b.getString("amount") + "元",
                    b.getIntValue("obtained"), "shopping"));
        }
        for (JSONObject f : invited(user)) {
            all.add(entry(f.getString("createdate"), "邀请好友" + f.getString("name") + "注册",
                    f.getIntValue("registeredPoints"), "invite"));
            for (JSONObject b : purchases(f.getString("user"))) {
                all.add(entry(b.getString("createdate"), "好友" + f.getString("name") + "购物",
                        b.getIntValue("obtained") * ruleValue(3, "buyPercent") / 100, "invite"));
            }
        }
        all.sort((a, b) -> b.getString("date").compareTo(a.getString("date")));
        return all;
    }

    private static JSONObject entry(String date, String name, int obtained, String source) {
        JSONObject e = new JSONObject();
        e.put("date", date == null ? "" : date);
        e.put("name", name);
        e.put("obtained", obtained);
        e.put("source", source);
        return e;
    }

    private int total(JSONObject user) {
        int sum = 0;
        for (JSONObject e : entries(user)) {
            sum += e.getIntValue("obtained");
        }
        return sum;
    }

    /** {} -> sumIntegral: the user's points. */
    JSONObject sumIntegral(JSONObject p, JSONObject user) throws Api.Fail {
        return Api.ok("sumIntegral", total(Api.needUser(user)));
    }

    /** {} -> sumIntegral, checkIn, shopping, invite, share (points by source), item[]{date, name, obtained}. */
    JSONObject checkPointsDetails(JSONObject p, JSONObject user) throws Api.Fail {
        List<JSONObject> all = entries(Api.needUser(user));
        JSONObject reply = Api.ok("item", all);
        int sum = 0;
        for (String source : new String[]{"checkIn", "shopping", "invite", "share"}) {
            reply.put(source, 0);
        }
        for (JSONObject e : all) {
            reply.put(e.getString("source"), reply.getIntValue(e.getString("source")) + e.getIntValue("obtained"));
            sum += e.getIntValue("obtained");
        }
        reply.put("sumIntegral", sum);
        return reply;
    }

    /** The accounts registered with the user's invitation code, oldest first, each with its name to show. */
    private List<JSONObject> invited(JSONObject user) {
        List<JSONObject> friends = new ArrayList<>();
        String code = user.getString("ercode");
        for (Object o : store.accounts()) {
            JSONObject a = (JSONObject) o;
            if (code != null && code.equals(a.getString("pornid"))) {
                JSONObject f = new JSONObject();
                String phone = a.getString("phone");
                String name = a.getString("name");
                f.put("user", a.getString("user"));
                f.put("name", name == null || name.isEmpty() ? phone.substring(0, 3) + "****" + phone.substring(7) : name);
                f.put("createdate", a.getString("createdate"));
                f.put("registeredPoints", ruleValue(3, "points"));
                friends.add(f);
            }
        }
        friends.sort((a, b) -> (a.getString("createdate") + a.getLongValue("user"))
                .compareTo(b.getString("createdate") + b.getLongValue("user")));
        return friends;
    }

    /**
     * {} -> registered, shopping (points from friends' registrations and from their purchases),
     * item[]{name, createdate, registeredPoints, buyPoints, obtained} one per invited friend.
     */
    JSONObject invitePoints(JSONObject p, JSONObject user) throws Api.Fail {
        List<JSONObject> friends = invited(Api.needUser(user));
        int registered = 0, shopping = 0;
        for (JSONObject f : friends) {
            int buy = 0;
            for (JSONObject b : purchases(f.getString("user"))) {
                buy += b.getIntValue("obtained") * ruleValue(3, "buyPercent") / 100;
            }
            registered += f.getIntValue("registeredPoints");
            shopping += buy;
            f.put("buyPoints", String.valueOf(buy));
            f.put("obtained", String.valueOf(f.getIntValue("registeredPoints") + buy));
            f.put("registeredPoints", f.getString("registeredPoints"));
            f.remove("user");
        }
        JSONObject reply = Api.ok("item", friends);
        reply.put("registered", String.valueOf(registered));
        reply.put("shopping", String.valueOf(shopping));
        return reply;
    }

    /**
     * The user's paid shop orders as {createdate (paid), amount (yuan paid), obtained}, oldest first. Orders are
     * the shop's records "order" {orderStatus, actualPayAmt, integral (the points the order earns), payDate}.
     */
    private List<JSONObject> purchases(String user) {
        List<JSONObject> bought = new ArrayList<>();
        for (Object o : store.records(user, "order")) {
            JSONObject order = (JSONObject) o;
            boolean paid = false;
            for (int s : PAID) {
                paid |= order.getIntValue("orderStatus") == s;
            }
            if (paid) {
                double amount = order.getDoubleValue("actualPayAmt");
                JSONObject b = new JSONObject();
                b.put("createdate", order.containsKey("payDate") ? order.getString("payDate") : order.getString("addDate"));
                b.put("amount", String.format("%.2f", amount));
                b.put("obtained", order.containsKey("integral") ? order.getIntValue("integral")
                        : (int) Math.floor(amount * ruleValue(1, "points")));
                bought.add(b);
            }
        }
        return bought;
    }

    /** {} -> item[]{createdate, amount, obtained}: the points of the user's own purchases, newest first. */
    JSONObject buyPoints(JSONObject p, JSONObject user) throws Api.Fail {
        List<JSONObject> bought = purchases(Api.needUser(user).getString("user"));
        Collections.reverse(bought);
        return Api.ok("item", bought);
    }

    /** {flag: 1 shopping, 2 check-in, 3 invitation, 4 sharing} -> rule: the text of that rule. */
    JSONObject integralDescription(JSONObject p, JSONObject user) throws Api.Fail {
        return Api.ok("rule", rule(Api.integer(p, "flag", "积分类型")).getString("rule"));
    }

    /**
     * After the app's share of a page: {id, [title]} -> item{obtained}: the share rule's points, none past the
     * rule's shares a day.
     */
    JSONObject sharePrize(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        int today = 0;
        for (Object o : store.records(me, SHARE)) {
            today += ((JSONObject) o).getString("createdate").startsWith(Api.today()) ? 1 : 0;
        }
        int obtained = today < ruleValue(4, "perDay") ? ruleValue(4, "points") : 0;
        if (obtained > 0) {
            JSONObject record = new JSONObject();
            record.put("shareId", Api.str(p, "id"));
            record.put("title", Api.str(p, "title"));
            record.put("createdate", Api.now());
            record.put("obtained", obtained);
            store.addRecord(me, SHARE, record);
        }
        return Api.ok("item", Api.ok("obtained", obtained));
    }

    // ---- events ----

    /** An event of the data file as the app reads it (Active), its status from today's date. */
    private JSONObject active(JSONObject a, JSONObject user) {
        int start = a.getIntValue("start"), end = a.getIntValue("end");
        JSONObject o = new JSONObject();
        o.put("activityId", a.getLongValue("activityId"));
        o.put("activityName", a.getString("activityName"));
        o.put("img", a.getString("img"));
        o.put("url", a.getString("url"));
        o.put("startTime", dayFromToday(start) + " " + a.getString("time"));
        o.put("endTime", dayFromToday(end));
        o.put("status", start > 0 ? 0 : end < 0 ? 2 : 1);
        o.put("signUp", signedUp(user, ACTIVITY, "activityId", a.getLongValue("activityId")) ? 1 : 0);
        return o;
    }

    private boolean signedUp(JSONObject user, String kind, String key, long id) {
        for (Object o : store.records(user.getString("user"), kind)) {
            if (((JSONObject) o).getLongValue(key) == id) {
                return true;
            }
        }
        return false;
    }

    /** {} -> getOnActivity[] (under way), otherActivity[] (not started first, then ended). */
    JSONObject activityCenter(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        List<JSONObject> on = new ArrayList<>(), coming = new ArrayList<>(), ended = new ArrayList<>();
        for (JSONObject a : server.data().list("activities")) {
            JSONObject o = active(a, user);
            (o.getIntValue("status") == 1 ? on : o.getIntValue("status") == 0 ? coming : ended).add(o);
        }
        coming.addAll(ended);
        JSONObject reply = Api.ok("getOnActivity", on);
        reply.put("otherActivity", coming);
        return reply;
    }

    /** {} -> myActivity[]: the events the user signed up for, latest sign-up first. */
    JSONObject activitySignUpList(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : store.records(user.getString("user"), ACTIVITY)) {
            JSONObject a = server.data().find("activities", "activityId", ((JSONObject) o).getLongValue("activityId"));
            if (a != null) {
                mine.add(0, active(a, user));
            }
        }
        return Api.ok("myActivity", mine);
    }

    /** The event page's sign-up: {activityId}; refused for an ended event or a second sign-up. */
    JSONObject activitySignUp(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        long id = (long) Api.num(p, "activityId", "活动");
        JSONObject a = server.data().find("activities", "activityId", id);
        if (a == null) {
            throw new Api.Fail("活动不存在");
        }
        if (a.getIntValue("end") < 0) {
            throw new Api.Fail("活动已结束");
        }
        if (signedUp(user, ACTIVITY, "activityId", id)) {
            throw new Api.Fail("您已报名该活动");
        }
        JSONObject record = new JSONObject();
        record.put("activityId", id);
        record.put("createdate", Api.now());
        store.addRecord(user.getString("user"), ACTIVITY, record);
        return Api.ok("item", active(a, user));
    }

    // ---- micro-classes ----

    /** A class of the data file as the app reads it (MinClass). */
    private static JSONObject minClass(JSONObject c) {
        JSONObject o = new JSONObject();
        for (String key : new String[]{"classId", "subject", "img", "type", "url", "share"}) {
            o.put(key, c.get(key));
        }
        o.put("startTime", dayFromToday(c.getIntValue("day")) + " " + c.getString("time"));
        return o;
    }

    /** {} -> item[]: every class, the next to start first. */
    JSONObject microClassroom(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        List<JSONObject> all = server.data().list("microClasses");
        all.sort((a, b) -> a.getIntValue("day") - b.getIntValue("day"));
        List<JSONObject> item = new ArrayList<>();
        for (JSONObject c : all) {
            item.add(minClass(c));
        }
        return Api.ok("item", item);
    }

    /** {} -> item[]: the classes the user joined, latest first. */
    JSONObject myClass(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        List<JSONObject> item = new ArrayList<>();
        for (Object o : store.records(user.getString("user"), CLASS)) {
            JSONObject c = server.data().find("microClasses", "classId", ((JSONObject) o).getLongValue("classId"));
            if (c != null) {
                item.add(0, minClass(c));
            }
        }
        return Api.ok("item", item);
    }

    /** The class page's sign-up: {classId}; a secret class only for members; once per class. */
    JSONObject classSignUp(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        long id = (long) Api.num(p, "classId", "课堂");
        JSONObject c = server.data().find("microClasses", "classId", id);
        if (c == null) {
            throw new Api.Fail("课堂不存在");
        }
        if ("SECRET".equals(c.getString("type")) && user.getIntValue("isMember") != 1) {
            throw new Api.Fail("私密课仅对会员开放");
        }
        if (signedUp(user, CLASS, "classId", id)) {
            throw new Api.Fail("您已加入该课堂");
        }
        JSONObject record = new JSONObject();
        record.put("classId", id);
        record.put("createdate", Api.now());
        store.addRecord(user.getString("user"), CLASS, record);
        return Api.ok("item", minClass(c));
    }

    // ---- stories, news, encyclopedia ----

    /**
     * {type: 1 news, 2 health encyclopedia, [keywords], [pagenum] (from 1), [pagesize] (10)}
     * -> item[]{id, title, banner, introduction, label, url, createdate} (News), newest first.
     */
    JSONObject newsList(JSONObject p, JSONObject user) throws Api.Fail {
        int type = Api.integer(p, "type", "类型");
        int pagenum = p.containsKey("pagenum") ? Api.integer(p, "pagenum", "页码") : 1;
        int pagesize = p.containsKey("pagesize") ? Api.integer(p, "pagesize", "每页条数") : 10;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject n : server.data().search("news", Api.str(p, "keywords"), "title", "introduction", "label")) {
            if (n.getIntValue("type") == type) {
                found.add(n);
            }
        }
        found.sort((a, b) -> b.getString("createdate").compareTo(a.getString("createdate")));
        return Api.ok("item", Catalog.page(found, pagenum, pagesize));
    }
}
