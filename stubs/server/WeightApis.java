// Stand-in for the app's backend: the weight and body-record APIs. What users record is kept in the store,
// per user: "weight" (weights entered by hand), "bodyFat" (body-fat scale measurements, setBodyFatData),
// "timeline" (read only: the community area's addTimeLine keeps the daily health records there, status 0, with
// png, weight, urineKetone, bloodSugar, szy, ssy, waistline), "checkup" and "bodyComposition" (reports
// the hospital side writes with addCheckup / addBodyComposition; the app only reads them). Each record has a
// "createdate" (yyyy-MM-dd HH:mm:ss); days and months are computed from it. The normal ranges of the check-up
// items come from the data file's section "checkupStandards".
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class WeightApis {
    static final String WEIGHT = "weight", BODY_FAT = "bodyFat", TIMELINE = "timeline", CHECKUP = "checkup",
            BODY_COMPOSITION = "bodyComposition";
    /** The scale's values, under the names setBodyFatData receives and BodyFatDataRecord returns per day. */
    static final String[] BODY_FAT_VALUES = {"ettw", "bmi", "fat", "metabolic", "muscle", "viseceralfat", "wet",
            "boneweight"};
    static final int MAX_TODAY_WEIGHTS = 10, IMG_PAGE_SIZE = 5;

    private final FitServer server;
    private final Store store;
    private Map<String, Api> apis;

    public WeightApis(FitServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register(Map<String, Api> apis) {
        this.apis = apis;
        apis.put("appInterfaceSrv.todayWeightRecord", this::todayWeightRecord);
        apis.put("appInterfaceSrv.recordWeight", this::recordWeight);
        apis.put("appInterfaceSrv.deleteWeightRecord", this::deleteWeightRecord);
        apis.put("appInterfaceSrv.weightOneWeek", this::weightOneWeek);
        apis.put("appInterfaceSrv.setBodyFatData", this::setBodyFatData);
        apis.put("appInterfaceSrv.BodyFatDataRecord", this::bodyFatDataRecord);
        apis.put("appInterfaceSrv.fitDataList", this::fitDataList);
        apis.put("appInterfaceSrv.fitImgList", this::fitImgList);
        apis.put("appInterfaceSrv.historyRecordList", (p, u) -> dates(Api.needUser(u), CHECKUP));
        apis.put("appInterfaceSrv.newExpertre", this::newExpertre);
        apis.put("appInterfaceSrv.bodyCompositionList", (p, u) -> dates(Api.needUser(u), BODY_COMPOSITION));
        apis.put("appInterfaceSrv.bodyComposition", this::bodyComposition);
        // Served by the diet area (DietApis); this one stands only until it registers its own (whichever comes
        // first in FitServer.start, the diet area's is kept).
        apis.putIfAbsent("appInterfaceSrv.monthRecording", this::monthRecording);
    }

    // ---- dates ----

    static String day(JSONObject record) {
        return record.getString("createdate").substring(0, 10);
    }

    static String dayOffset(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static int daysInMonth(String month) throws Api.Fail {
        if (!month.matches("\\d{4}-\\d{2}")) {
            throw new Api.Fail("月份格式不正确");
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5)) - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The user's records of that kind, oldest first. */
    private List<JSONObject> sorted(JSONObject user, String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.records(user.getString("user"), kind)) {
            list.add((JSONObject) o);
        }
        list.sort((a, b) -> a.getString("createdate").compareTo(b.getString("createdate")));
        return list;
    }

    /** For each day of the month, the field of that day's last record where it is non-zero (else 0). */
    private static double[] perDay(List<JSONObject> records, String month, String field) throws Api.Fail {
        double[] days = new double[daysInMonth(month)];
        for (JSONObject r : records) {
            double v = r.getDoubleValue(field);
            if (day(r).startsWith(month) && v != 0) {
                days[Integer.parseInt(day(r).substring(8)) - 1] = v;
            }
        }
        return days;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    // ---- weights ----

    /** Today's weights: those entered by hand (can be deleted) and the scale's, oldest first. */
    private List<JSONObject> todayWeights(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        String today = Api.today();
        for (JSONObject r : sorted(user, WEIGHT)) {
            if (day(r).equals(today)) {
                list.add(weightRow(r, true));
            }
        }
        for (JSONObject r : sorted(user, BODY_FAT)) {
            if (day(r).equals(today)) {
                list.add(weightRow(r, false));
            }
        }
        list.sort((a, b) -> a.getString("createdate").compareTo(b.getString("createdate")));
        return list;
    }

    private static JSONObject weightRow(JSONObject r, boolean canDelete) {
        JSONObject row = new JSONObject();
        row.put("id", r.getString("id"));
        row.put("ettw", String.valueOf(r.getDoubleValue("ettw")));
        row.put("createdate", r.getString("createdate"));
        row.put("measuretime", r.getString("createdate").substring(0, 16));
        row.put("canDelete", canDelete);
        return row;
    }

    /**
     * {user} -> item: today's weights {ettwAvg, last{ettw, measuretime}, list[]{id, ettw, measuretime, canDelete}
     * (newest first)}, or "" when none was recorded today.
     */
    JSONObject todayWeightRecord(JSONObject p, JSONObject user) throws Api.Fail {
        List<JSONObject> today = todayWeights(Api.needUser(user));
        if (today.isEmpty()) {
            return Api.ok("item", "");
        }
        double sum = 0;
        JSONArray list = new JSONArray();
        for (JSONObject row : today) {
            sum += row.getDoubleValue("ettw");
            row.remove("createdate");
            list.add(0, row);
        }
        JSONObject item = new JSONObject();
        item.put("ettwAvg", round1(sum / today.size()));
        JSONObject last = new JSONObject();
        last.put("ettw", list.getJSONObject(0).getString("ettw"));
        last.put("measuretime", list.getJSONObject(0).getString("measuretime"));
        item.put("last", last);
        item.put("list", list);
        return Api.ok("item", item);
    }

    /** {user, ettw (kg, 30..250)}: a weight entered by hand; at most 10 weights a day. */
    JSONObject recordWeight(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        double ettw = Api.num(p, "ettw", "体重");
        if (ettw < 30 || ettw > 250) {
            throw new Api.Fail("请输入正确体重");
        }
        if (todayWeights(user).size() >= MAX_TODAY_WEIGHTS) {
            throw new Api.Fail("记录已经达到上限");
        }
        JSONObject r = new JSONObject();
        r.put("ettw", round1(ettw));
        r.put("createdate", Api.now());
        store.addRecord(user.getString("user"), WEIGHT, r);
        user.put("weight", r.getDoubleValue("ettw"));
        return Api.ok();
    }

    /** {id} of a weight the user entered by hand. */
    JSONObject deleteWeightRecord(JSONObject p, JSONObject user) throws Api.Fail {
        return remove(Api.needUser(user), WEIGHT, Api.need(p, "id", "请选择记录"));
    }

    private JSONObject remove(JSONObject user, String kind, String id) throws Api.Fail {
        JSONArray list = store.records(user.getString("user"), kind);
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.getJSONObject(i).getString("id"))) {
                list.remove(i);
                return Api.ok();
            }
        }
        throw new Api.Fail("记录不存在");
    }

    /** The day's last weight (by hand or on the scale), 0 when none. */
    private double weightOn(JSONObject user, String day) {
        List<JSONObject> all = sorted(user, WEIGHT);
        all.addAll(sorted(user, BODY_FAT));
        all.sort((a, b) -> a.getString("createdate").compareTo(b.getString("createdate")));
        double w = 0;
        for (JSONObject r : all) {
            if (day(r).equals(day)) {
                w = r.getDoubleValue("ettw");
            }
        }
        return w;
    }

    /**
     * {user} -> items[7]{weight} (6 days ago .. today, 0 where none), todayWeight (today's last weight, else the
     * profile's), todayEnergy and todayConsume (kcal eaten and burnt today, from the diet area's
     * heatDifferenceAnalysis when it is served).
     */
    JSONObject weightOneWeek(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        JSONArray items = new JSONArray();
        for (int i = -6; i <= 0; i++) {
            JSONObject d = new JSONObject();
            d.put("weight", weightOn(user, dayOffset(i)));
            items.add(d);
        }
        double today = weightOn(user, Api.today());
        JSONObject reply = Api.ok("items", items);
        reply.put("todayWeight", today != 0 ? today : user.getDoubleValue("weight"));
        JSONObject info = null;
        Api heat = apis.get("appInterfaceSrv.heatDifferenceAnalysis");
        if (heat != null) {
            JSONObject q = new JSONObject();
            q.put("user", user.getString("user"));
            q.put("createdate", Api.today());
            try {
                JSONObject item = heat.call(q, user).getJSONObject("item");
                info = item == null ? null : item.getJSONObject("info");
            } catch (Api.Fail e) {
                info = null;
            }
        }
        reply.put("todayEnergy", info == null ? "0" : String.valueOf(info.getIntValue("sumEnergy")));
        reply.put("todayConsume", info == null ? "0" : String.valueOf(info.getIntValue("sumSportsEnergy")));
        return reply;
    }

    // ---- body-fat scale ----

    /**
     * A measurement of the body-fat scale: {ettw (kg), bmi, fat (%), wet (water %), muscle (%), boneweight (kg),
     * viseceralfat (level), metabolic (kcal)}.
     */
    JSONObject setBodyFatData(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        JSONObject r = new JSONObject();
        for (String key : BODY_FAT_VALUES) {
            r.put(key, Api.num(p, key, key));
        }
        if (r.getDoubleValue("ettw") <= 0) {
            throw new Api.Fail("体重格式不正确");
        }
        r.put("createdate", Api.now());
        store.addRecord(user.getString("user"), BODY_FAT, r);
        user.put("weight", r.getDoubleValue("ettw"));
        return Api.ok();
    }

    /**
     * {date (yyyy-MM)} -> one array per value (ettw, bmi, fat, metabolic, muscle, viseceralfat, wet, boneweight),
     * one number per day of that month: the day's last measurement (ettw: the day's last weight, by hand or on
     * the scale), 0 where none.
     */
    JSONObject bodyFatDataRecord(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        String month = Api.need(p, "date", "请选择月份");
        List<JSONObject> scale = sorted(user, BODY_FAT);
        JSONObject reply = Api.ok();
        for (String key : BODY_FAT_VALUES) {
            reply.put(key, perDay(scale, month, key));
        }
        List<JSONObject> weights = sorted(user, WEIGHT);
        weights.addAll(scale);
        weights.sort((a, b) -> a.getString("createdate").compareTo(b.getString("createdate")));
        reply.put("ettw", perDay(weights, month, "ettw"));
        return reply;
    }

    // ---- daily health records (the community area's timeline entries of status 0) ----

    private List<JSONObject> healthRecords(JSONObject user, String month) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : sorted(user, TIMELINE)) {
            if (r.getIntValue("status") == 0 && day(r).startsWith(month)) {
                found.add(r);
            }
        }
        return found;
    }

    /**
     * {month (yyyy-MM)} -> urineketone[] (text, "" where none), szy[], ssy[], bloodsugar[], waistline[]: one
     * entry per day of the month, that day's last daily health record holding the value.
     */
    JSONObject fitDataList(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        String month = Api.need(p, "month", "请选择月份");
        List<JSONObject> records = healthRecords(user, month);
        String[] urine = new String[daysInMonth(month)];
        java.util.Arrays.fill(urine, "");
        for (JSONObject r : records) {
            if (!Api.str(r, "urineKetone").isEmpty()) {
                urine[Integer.parseInt(day(r).substring(8)) - 1] = Api.str(r, "urineKetone");
            }
        }
        JSONObject reply = Api.ok("urineketone", urine);
        reply.put("szy", perDay(records, month, "szy"));
        reply.put("ssy", perDay(records, month, "ssy"));
        reply.put("bloodsugar", perDay(records, month, "bloodSugar"));
        reply.put("waistline", perDay(records, month, "waistline"));
        return reply;
    }

    /**
     * {month (yyyy-MM), [pagenum] (from 1)} -> item[]{createdate, png[]}: the photos of that month's daily health
     * records, newest first, 5 records a page.
     */
    JSONObject fitImgList(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        String month = Api.need(p, "month", "请选择月份");
        daysInMonth(month);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : healthRecords(user, month)) {
            if (r.getJSONArray("png") != null && !r.getJSONArray("png").isEmpty()) {
                JSONObject row = new JSONObject();
                row.put("createdate", r.getString("createdate"));
                row.put("png", r.getJSONArray("png"));
                found.add(0, row);
            }
        }
        int pagenum = p.containsKey("pagenum") ? Api.integer(p, "pagenum", "页码") : 1;
        return Api.ok("item", Catalog.page(found, pagenum, IMG_PAGE_SIZE));
    }

    /** {} -> userCreateMonth (yyyy-MM): the month the account was made, or of its first record if earlier. */
    JSONObject monthRecording(JSONObject p, JSONObject user) throws Api.Fail {
        String first = Api.needUser(user).getString("createdate");
        for (String kind : new String[]{WEIGHT, BODY_FAT, TIMELINE}) {
            List<JSONObject> all = sorted(user, kind);
            if (!all.isEmpty() && all.get(0).getString("createdate").compareTo(first) < 0) {
                first = all.get(0).getString("createdate");
            }
        }
        return Api.ok("userCreateMonth", first.substring(0, 7));
    }

    // ---- reports the hospital side writes ----

    /** -> items[]{createdate}: the user's reports of that kind, newest first. */
    private JSONObject dates(JSONObject user, String kind) {
        JSONArray items = new JSONArray();
        for (JSONObject r : sorted(user, kind)) {
            items.add(0, Api.ok("createdate", r.getString("createdate")));
        }
        return Api.ok("items", items);
    }

    /** The report with that createdate, or the latest one when createdate is empty. */
    private JSONObject report(JSONObject user, String kind, String createdate, String none) throws Api.Fail {
        List<JSONObject> all = sorted(user, kind);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (createdate.isEmpty() || createdate.equals(all.get(i).getString("createdate"))) {
                return (JSONObject) all.get(i).clone();
            }
        }
        throw new Api.Fail(none);
    }

    /**
     * {[createdate]} -> the check-up report (that one, or the latest): category[]{name, diseaseName, medication,
     * item[]{name, detection, min, max, unit}} (ranges from the data file), expertReviews, detectionTime,
     * basicInformation{weight, heigth, waistline, butt}.
     */
    JSONObject newExpertre(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject r = report(Api.needUser(user), CHECKUP, Api.str(p, "createdate"), "暂无体检报告");
        JSONArray category = JSON.parseArray(r.getJSONArray("category").toJSONString());
        for (int i = 0; i < category.size(); i++) {
            JSONArray items = category.getJSONObject(i).getJSONArray("item");
            for (int j = 0; items != null && j < items.size(); j++) {
                JSONObject item = items.getJSONObject(j);
                JSONObject standard = server.data().find("checkupStandards", "name", item.getString("name"));
                if (standard != null) {
                    item.put("min", standard.getDoubleValue("min"));
                    item.put("max", standard.getDoubleValue("max"));
                    item.put("unit", standard.getString("unit"));
                }
            }
        }
        r.put("category", category);
        return r;
    }

    /**
     * {[createdate]} -> items: the body-composition analysis (that one, or the latest) {Time, metabolism,
     * skeletalmuscle, blood, fatcontent, muscleweight, WHR, obesityrate, BMI, vfa, healthgrade, visceralfat, weight,
     * bodyFat, bodyFatRate, waistCircumference, img[]}.
     */
    JSONObject bodyComposition(JSONObject p, JSONObject user) throws Api.Fail {
        return Api.ok("items", report(Api.needUser(user), BODY_COMPOSITION, Api.str(p, "createdate"),
                "暂无人体成分分析"));
    }

    private static JSONObject patient(FitServer server, String phone) {
        JSONObject a = server.store().accountBy("phone", phone);
        if (a == null) {
            throw new IllegalArgumentException("no account for " + phone);
        }
        return a;
    }

    /**
     * The hospital side writes a check-up report for the user of that phone: {detectionTime, expertReviews,
     * basicInformation{weight, heigth, waistline, butt}, category[]{name, diseaseName, medication,
     * item[]{name, detection}}, [createdate] (default now)}. Returns the report kept.
     */
    public static JSONObject addCheckup(FitServer server, String phone, JSONObject report) {
        synchronized (server.store()) {
            JSONObject r = (JSONObject) report.clone();
            r.putIfAbsent("createdate", Api.now());
            r.putIfAbsent("detectionTime", r.getString("createdate").substring(0, 10));
            r.putIfAbsent("expertReviews", "");
            r.putIfAbsent("category", new JSONArray());
            JSONObject basic = new JSONObject();
            for (String key : new String[]{"weight", "heigth", "waistline", "butt"}) {
                basic.put(key, "");
            }
            if (r.getJSONObject("basicInformation") != null) {
                basic.putAll(r.getJSONObject("basicInformation"));
            }
            r.put("basicInformation", basic);
            server.store().addRecord(patient(server, phone).getString("user"), CHECKUP, r);
            server.store().save();
            return r;
        }
    }

    /**
     * The hospital side writes a body-composition analysis for the user of that phone: the measured values
     * {weight, bodyFat (kg), waistCircumference, hipline (cm), metabolism, skeletalmuscle, blood, fatcontent,
     * muscleweight, obesityrate, vfa, healthgrade, visceralfat, img[] (file names), [createdate]}. BMI (from the
     * user's height), bodyFatRate and WHR are computed. Returns the analysis kept.
     */
    public static JSONObject addBodyComposition(FitServer server, String phone, JSONObject analysis) {
        synchronized (server.store()) {
            JSONObject a = patient(server, phone);
            JSONObject r = (JSONObject) analysis.clone();
            double weight = r.getDoubleValue("weight"), height = a.getDoubleValue("height") / 100;
            if (height > 0) {
                r.put("BMI", round1(weight / (height * height)));
            }
            if (weight > 0) {
                r.put("bodyFatRate", round1(r.getDoubleValue("bodyFat") * 100 / weight));
            }
            if (r.getDoubleValue("hipline") > 0) {
                r.put("WHR", Math.round(r.getDoubleValue("waistCircumference") * 100 / r.getDoubleValue("hipline"))
                        / 100.0);
            }
            for (String key : new String[]{"metabolism", "skeletalmuscle", "blood", "fatcontent", "muscleweight",
                    "WHR", "obesityrate", "BMI", "vfa", "healthgrade", "visceralfat", "bodyFat", "bodyFatRate",
                    "waistCircumference"}) {
                r.putIfAbsent(key, "");
            }
            r.putIfAbsent("img", new JSONArray());
            r.putIfAbsent("createdate", Api.now());
            r.putIfAbsent("Time", r.getString("createdate").substring(0, 10));
            server.store().addRecord(a.getString("user"), BODY_COMPOSITION, r);
            server.store().save();
            return r;
        }
    }

    /**
     * The hospital side from the command line, into the store file of -Dfitapp.server.store:
     * {@code checkup|bodyComposition PHONE JSON} (the JSON as addCheckup / addBodyComposition take it).
     */
    public static void main(String[] args) {
        FitServer server = FitServer.start(0);
        try {
            JSONObject report = JSON.parseObject(args[2]);
            System.out.println(args[0].equals("checkup") ? addCheckup(server, args[1], report)
                    : addBodyComposition(server, args[1], report));
        } finally {
            server.stop();
        }
    }
}
