// Stand-in for the app's backend: the weight-loss alarm APIs (the free trial of the plan's alarms, the plan's
// alarms from the data file, the user's own alarms kept in the store as "alarm") and the member's weight-loss
// plan (appInterfaceSrv.weightLossPlan: the data file's plan for the user's BMI, goals and daily energy worked
// out from the profile). Non-members see the plan's trial alarms only on the days of their trial; members see
// the whole plan. Membership comes only from FitServer.makeMember.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlarmApis {
    /** The trial lasts this many days from its first day (experienceDate). */
    static final int TRIAL_DAYS = 7;
    /** The first day of the trial may be chosen up to this many days ahead (ExperienceDialog's range). */
    static final int TRIAL_START_WITHIN = 30;
    static final String OWN_CATEGORY = "我的闹钟";

    private final FitServer server;
    private final Store store;

    public AlarmApis(FitServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register(Map<String, Api> apis) {
        apis.put("appInterfaceSrv.alarmClockStatus", this::alarmClockStatus);
        apis.put("appInterfaceSrv.getAlarmClock", this::getAlarmClock);
        apis.put("appInterfaceSrv.addAlarmClock", this::addAlarmClock);
        apis.put("appInterfaceSrv.alterAlarmClock", this::alterAlarmClock);
        apis.put("appInterfaceSrv.deleteAlarmClockList", this::deleteAlarmClockList);
        apis.put("appInterfaceSrv.weightLossPlan", this::weightLossPlan);
    }

    private static boolean member(JSONObject a) {
        return a.getIntValue("isMember") == 1;
    }

    private static Date day(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static int daysFromToday(Date d) {
        Calendar today = Calendar.getInstance();
        today.setTime(day(Api.today()));
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return (int) Math.round((c.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
    }

    /** 0: no trial chosen; 1: trial chosen (started or not yet) and not over; 2: the trial's days are over. */
    static int trialStatus(JSONObject a) {
        Date start = day(a.getString("experienceDate") == null ? "" : a.getString("experienceDate"));
        if (start == null) {
            return 0;
        }
        return daysFromToday(start) + TRIAL_DAYS <= 0 ? 2 : 1;
    }

    /** The trial's days include today. */
    private static boolean inTrial(JSONObject a) {
        return trialStatus(a) == 1 && daysFromToday(day(a.getString("experienceDate"))) <= 0;
    }

    /**
     * {} -> item{status (0 no trial, 1 trying, 2 ended), experienceDate}; {experienceDate (yyyy-MM-dd, today..+30
     * days), status:1} starts the trial of a non-member who has not had one -> the same item.
     */
    JSONObject alarmClockStatus(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        if (p.containsKey("experienceDate") || p.containsKey("status")) {
            if (Api.integer(p, "status", "状态") != 1) {
                throw new Api.Fail("状态不正确");
            }
            if (member(a)) {
                throw new Api.Fail("您已是会员");
            }
            if (trialStatus(a) != 0) {
                throw new Api.Fail("您已体验过减重闹钟");
            }
            Date start = day(Api.need(p, "experienceDate", "请选择体验日期"));
            if (start == null || daysFromToday(start) < 0 || daysFromToday(start) > TRIAL_START_WITHIN) {
                throw new Api.Fail("体验日期不正确");
            }
            a.put("experienceDate", Api.str(p, "experienceDate"));
        }
        JSONObject item = new JSONObject();
        item.put("status", trialStatus(a));
        item.put("experienceDate", a.getString("experienceDate") == null ? "" : a.getString("experienceDate"));
        return Api.ok("item", item);
    }

    /**
     * {} -> items[] FitAlarm {alarmClockId, category, remark, createdate (today at the alarm's time for the plan's
     * alarms), week, label, png, ring, role, video, introduction, type (1: own)}: the plan's alarms (members: all;
     * non-members: the trial's, on the trial's days) and the user's own; experienceDate ("" without a trial).
     */
    JSONObject getAlarmClock(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        JSONArray items = new JSONArray();
        if (member(a) || inTrial(a)) {
            for (JSONObject plan : server.data().list("alarmPlan")) {
                if (member(a) || plan.getBooleanValue("trial")) {
                    plan.put("createdate", Api.today() + " " + plan.remove("time") + ":00");
                    plan.remove("trial");
                    plan.put("ring", 1);
                    plan.put("type", 0);
                    items.add(plan);
                }
            }
        }
        items.addAll(store.records(a.getString("user"), "alarm"));
        JSONObject reply = Api.ok("items", items);
        reply.put("experienceDate", a.getString("experienceDate") == null ? "" : a.getString("experienceDate"));
        return reply;
    }

    private static String createdate(JSONObject p) throws Api.Fail {
        String s = Api.need(p, "createdate", "请选择闹钟时间");
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setLenient(false);
            f.parse(s);
        } catch (ParseException e) {
            throw new Api.Fail("闹钟时间格式不正确");
        }
        return s;
    }

    /** week: a JSON array of 7 values 0/1, Sunday first, kept as that string. */
    private static String week(JSONObject p) throws Api.Fail {
        String s = Api.str(p, "week");
        try {
            List<Integer> days = JSON.parseArray(s, Integer.class);
            if (days != null && days.size() == 7 && days.stream().allMatch(d -> d != null && (d == 0 || d == 1))) {
                return JSON.toJSONString(days);
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new Api.Fail("重复日期格式不正确");
    }

    private static int ring(JSONObject p) throws Api.Fail {
        int ring = Api.integer(p, "ring", "开关");
        if (ring != 0 && ring != 1) {
            throw new Api.Fail("开关格式不正确");
        }
        return ring;
    }

    /** {remark, week, createdate, ring} -> item: the new own alarm. Members, and non-members on their trial. */
    JSONObject addAlarmClock(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        if (!member(a) && trialStatus(a) != 1) {
            throw new Api.Fail("请先成为会员");
        }
        JSONObject alarm = new JSONObject();
        alarm.put("category", OWN_CATEGORY);
        alarm.put("remark", Api.str(p, "remark"));
        alarm.put("createdate", createdate(p));
        alarm.put("week", week(p));
        alarm.put("ring", ring(p));
        alarm.put("role", 0);
        alarm.put("type", 1);
        long id = store.nextId();
        alarm.put("id", id);
        alarm.put("alarmClockId", id);
        store.addRecord(a.getString("user"), "alarm", alarm);
        return Api.ok("item", alarm);
    }

    private JSONObject ownAlarm(JSONObject a, JSONObject p) throws Api.Fail {
        String id = Api.need(p, "alarmClockId", "请选择闹钟");
        for (Object o : store.records(a.getString("user"), "alarm")) {
            if (id.equals(((JSONObject) o).getString("alarmClockId"))) {
                return (JSONObject) o;
            }
        }
        throw new Api.Fail("闹钟不存在");
    }

    /** {alarmClockId, createdate, ring, [remark], [week]} of an own alarm -> item: the alarm changed. */
    JSONObject alterAlarmClock(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject alarm = ownAlarm(Api.needUser(user), p);
        String createdate = createdate(p);
        int ring = ring(p);
        String week = p.containsKey("week") ? week(p) : alarm.getString("week");
        if (p.containsKey("remark")) {
            alarm.put("remark", Api.str(p, "remark"));
        }
        alarm.put("createdate", createdate);
        alarm.put("ring", ring);
        alarm.put("week", week);
        return Api.ok("item", alarm);
    }

    /** {alarmClockId: one id or several, comma-separated} of own alarms -> they are deleted. */
    JSONObject deleteAlarmClockList(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        List<JSONObject> gone = new ArrayList<>();
        for (String id : Api.need(p, "alarmClockId", "请选择闹钟").split(",")) {
            JSONObject one = new JSONObject();
            one.put("alarmClockId", id.trim());
            gone.add(ownAlarm(a, one));
        }
        for (Iterator<Object> it = store.records(a.getString("user"), "alarm").iterator(); it.hasNext(); ) {
            if (gone.contains(it.next())) {
                it.remove();
            }
        }
        return Api.ok();
    }

    /**
     * Members: {} -> Goals[]{name, goals, unit} (体重: the expected weight; 减重: what is left to lose),
     * sumEnergy (kcal a day: basal metabolism (Mifflin-St Jeor) x 1.2 - 500, not under 1200/1500), and the data
     * file's plan for the user's BMI: sportsplan[], interactive[], PersonaliseDiet[], dietArrangements[] (breakfast,
     * lunch, dinner, water), other, suggest, dietArrangementsOther.
     */
    JSONObject weightLossPlan(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        if (!member(a)) {
            throw new Api.Fail("减重计划仅对会员开放");
        }
        double height = a.getDoubleValue("height"), weight = a.getDoubleValue("weight");
        double expect = a.getDoubleValue("expectweight");
        Date birthday = day(a.getString("birthday") == null ? "" : a.getString("birthday"));
        if (height <= 0 || weight <= 0 || expect <= 0 || birthday == null) {
            throw new Api.Fail("请先完善个人资料");
        }
        double bmi = weight / (height / 100) / (height / 100);
        JSONObject plan = null;
        for (JSONObject o : server.data().list("weightLossPlans")) {
            if (bmi >= o.getDoubleValue("bmiFrom") && (plan == null || o.getDoubleValue("bmiFrom") > plan.getDoubleValue("bmiFrom"))) {
                plan = o;
            }
        }
        if (plan == null) {
            throw new Api.Fail("暂无适合您的减重计划");
        }
        plan.remove("bmiFrom");
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        int age = Calendar.getInstance().get(Calendar.YEAR) - born.get(Calendar.YEAR);
        boolean male = a.getIntValue("sex") == 1;
        double bmr = 10 * weight + 6.25 * height - 5 * age + (male ? 5 : -161);
        long energy = Math.max(male ? 1500 : 1200, Math.round((bmr * 1.2 - 500) / 10) * 10);
        plan.put("sumEnergy", String.valueOf(energy));
        JSONArray goals = new JSONArray();
        goals.add(goal("体重", expect, "kg"));
        goals.add(goal("减重", Math.max(0, weight - expect), "kg"));
        plan.put("Goals", goals);
        return plan;
    }

    private static JSONObject goal(String name, double value, String unit) {
        JSONObject g = new JSONObject();
        g.put("name", name);
        g.put("goals", value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value));
        g.put("unit", unit);
        return g;
    }
}
