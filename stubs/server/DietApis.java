// Stand-in for the app's backend: the diet-and-exercise APIs (food and sport catalogues and their searches, the
// foods and exercises a user adds per day, the day's energy balance and its summary, the monthly records, the food
// and sport libraries). Foods, sports and library articles come from data.json (foodClasses, foods, sportsClasses,
// sports, foodLib, sportLib); what a user adds is kept in the store (kinds "food" and "sport", one record per entry
// with its day "createdate" yyyy-MM-dd). Energies are computed: a food gives energy x amount / num (its energy is
// per num units), a sport burns minutes x sportsUnitheat (kcal per minute); the basal metabolism comes from the
// profile (Mifflin-St Jeor: sex 1 male, 0 female), the calorie gap = basal metabolism + exercise - intake.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DietApis {
    static final String FOOD = "food", SPORT = "sport";
    /** The app's "常用" food class (AddFoodActivity.getDatas) lists the foods marked common. */
    static final int COMMON_FOOD_CLASS = 19;
    /** The first sports tab (步行和跑步) is the "common" list of getSportsClass. */
    static final int COMMON_SPORT_CLASS = 7;
    static final int MAX_MINUTES = 1200;
    /** The day's goal: a calorie gap of at least this much with the day's meals recorded. */
    static final double GOAL_GAP = 500;

    private final Store store;
    private final Catalog data;

    public DietApis(FitServer server) {
        this.store = server.store();
        this.data = server.data();
    }

    public void register(Map<String, Api> apis) {
        apis.put("appInterfaceSrv.getFoodClass", this::getFoodClass);
        apis.put("appInterfaceSrv.seachFoodType", this::seachFoodType);
        apis.put("appInterfaceSrv.seachFood", this::seachFood);
        apis.put("appInterfaceSrv.addFoods", this::addFoods);
        apis.put("appInterfaceSrv.getSportsClass", this::getSportsClass);
        apis.put("appInterfaceSrv.seachSportType", this::seachSportType);
        apis.put("appInterfaceSrv.seachSport", this::seachSport);
        apis.put("appInterfaceSrv.addSports", this::addSports);
        apis.put("appInterfaceSrv.deleteFoodOrSport", this::deleteFoodOrSport);
        apis.put("appInterfaceSrv.heatCalculationHome", this::heatCalculationHome);
        apis.put("appInterfaceSrv.heatDifferenceAnalysis", this::heatDifferenceAnalysis);
        apis.put("appInterfaceSrv.monthRecording", this::monthRecording);
        apis.put("appInterfaceSrv.foodLib", (p, u) -> library("foodLib", p, "recipes", "food"));
        apis.put("appInterfaceSrv.sportLib", (p, u) -> library("sportLib", p, "article", "video"));
    }

    // ---- foods ----

    /** {} -> foodSumNum (foods added today), common[] (the common foods), foodclass[]{classid,classname}, sports[]. */
    JSONObject getFoodClass(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        JSONObject r = Api.ok("foodSumNum", day(me, FOOD, Api.today()).size());
        r.put("common", data.filter("foods", "common", true));
        r.put("foodclass", data.list("foodClasses"));
        r.put("sports", data.filter("sports", "common", true));
        return r;
    }

    /** {classid} -> common[]: the foods of that class (19: the common foods). */
    JSONObject seachFoodType(JSONObject p, JSONObject user) throws Api.Fail {
        int classid = Api.integer(p, "classid", "分类");
        return Api.ok("common", classid == COMMON_FOOD_CLASS ? data.filter("foods", "common", true)
                : data.filter("foods", "classid", classid));
    }

    /** {field} -> common[]: the foods whose name holds the keyword. */
    JSONObject seachFood(JSONObject p, JSONObject user) throws Api.Fail {
        return Api.ok("common", data.search("foods", Api.need(p, "field", "请输入搜索关键字"), "foodName"));
    }

    /** {id: foodid, number: amount in the food's unit, [createdate]} -> foodSumNum of that day. */
    JSONObject addFoods(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        JSONObject food = data.find("foods", "foodid", Api.need(p, "id", "请选择食物"));
        if (food == null) {
            throw new Api.Fail("没有这种食物");
        }
        double amount = Api.num(p, "number", "食物数量");
        if (amount <= 0) {
            throw new Api.Fail("请输入食物数量");
        }
        double share = amount / food.getDoubleValue("num");
        JSONObject rec = new JSONObject();
        rec.put("foodid", food.getLongValue("foodid"));
        rec.put("foodName", food.getString("foodName"));
        rec.put("unit", food.getString("unit"));
        rec.put("amount", amount);
        rec.put("energy", round(food.getDoubleValue("energy") * share));
        for (String k : new String[]{"fat", "cho", "protein"}) {
            rec.put(k, round(food.getDoubleValue(k) * share));
        }
        String date = date(p);
        rec.put("createdate", date);
        rec.put("addTime", Api.now());
        store.addRecord(me, FOOD, rec);
        return Api.ok("foodSumNum", day(me, FOOD, date).size());
    }

    // ---- sports ----

    /** {} -> sportsSumNum (exercises added today), common[] (the first tab's sports), sportsClass[]{sportsid,sportsName}. */
    JSONObject getSportsClass(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        JSONObject r = Api.ok("sportsSumNum", day(me, SPORT, Api.today()).size());
        r.put("common", data.filter("sports", "classid", COMMON_SPORT_CLASS));
        r.put("sportsClass", data.list("sportsClasses"));
        return r;
    }

    /** {sportsid: the class's id} -> common[]: the sports of that class. */
    JSONObject seachSportType(JSONObject p, JSONObject user) throws Api.Fail {
        return Api.ok("common", data.filter("sports", "classid", Api.integer(p, "sportsid", "分类")));
    }

    /** {field} -> common[]: the sports whose name holds the keyword. */
    JSONObject seachSport(JSONObject p, JSONObject user) throws Api.Fail {
        return Api.ok("common", data.search("sports", Api.need(p, "field", "请输入搜索关键字"), "sportsName"));
    }

    /** {id: the sport's sportsid, number: minutes, [createdate]} -> sportsSumNum of that day. */
    JSONObject addSports(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        JSONObject sport = data.find("sports", "sportsid", Api.need(p, "id", "请选择运动"));
        if (sport == null) {
            throw new Api.Fail("没有这项运动");
        }
        int minutes = Api.integer(p, "number", "运动时间");
        if (minutes <= 0) {
            throw new Api.Fail("请输入运动时间");
        }
        if (minutes > MAX_MINUTES) {
            throw new Api.Fail("请输入运动时间不得大于" + MAX_MINUTES + "分钟");
        }
        JSONObject rec = new JSONObject();
        rec.put("sportsid", sport.getLongValue("sportsid"));
        rec.put("sportsName", sport.getString("sportsName"));
        rec.put("sportsUnitheat", sport.getDoubleValue("sportsUnitheat"));
        rec.put("minutes", minutes);
        rec.put("consume", round(minutes * sport.getDoubleValue("sportsUnitheat")));
        String date = date(p);
        rec.put("createdate", date);
        rec.put("addTime", Api.now());
        store.addRecord(me, SPORT, rec);
        return Api.ok("sportsSumNum", day(me, SPORT, date).size());
    }

    /** {id: a food's fid or an exercise's sid} -> the entry is removed. */
    JSONObject deleteFoodOrSport(JSONObject p, JSONObject user) throws Api.Fail {
        String me = Api.needUser(user).getString("user");
        String id = Api.need(p, "id", "请选择要删除的记录");
        for (String kind : new String[]{FOOD, SPORT}) {
            JSONArray list = store.records(me, kind);
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.getJSONObject(i).getString("id"))) {
                    list.remove(i);
                    return Api.ok();
                }
            }
        }
        throw new Api.Fail("记录不存在");
    }

    // ---- the day's balance ----

    /** {[createdate]} -> item{food[], sports[], info{...}} of that day (today by default). */
    JSONObject heatCalculationHome(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        return Api.ok("item", balance(a, date(p)));
    }

    /**
     * {[createdate]} -> item{food[] (Food: fid, foodid, foodName, energy, str, num, unit), sports[] (Sports: sid,
     * sportsid, sportsName, sportsUnitheat, sportsConsume), info{sumEnergy, sumSportsEnergy, basalMetabolism, fat,
     * cho, protein, poorHeat} (numeric strings), comm (goal met), result[5] (advice: text, red, text, red, text)}.
     */
    JSONObject heatDifferenceAnalysis(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject item = balance(Api.needUser(user), date(p));
        JSONObject info = item.getJSONObject("info");
        double eaten = info.getDoubleValue("sumEnergy"), gap = info.getDoubleValue("poorHeat");
        boolean comm = eaten > 0 && gap >= GOAL_GAP;
        item.put("comm", comm);
        List<String> result = new ArrayList<>();
        result.add("今日摄入");
        result.add(info.getString("sumEnergy") + "大卡");
        result.add("，运动消耗");
        result.add(info.getString("sumSportsEnergy") + "大卡");
        if (eaten == 0) {
            result.add("，请记录今天的饮食。");
        } else if (gap < 0) {
            result.add("，热量超标" + text(-gap) + "大卡，建议减少高热量食物并增加运动。");
        } else if (!comm) {
            result.add("，热量差" + text(gap) + "大卡，离每日" + text(GOAL_GAP) + "大卡的目标还差" + text(GOAL_GAP - gap)
                    + "大卡，建议适当增加运动。");
        } else {
            result.add("，热量差" + text(gap) + "大卡，已达到每日目标，请继续保持。");
        }
        item.put("result", result);
        return Api.ok("item", item);
    }

    /**
     * {[month] yyyy-MM} -> userCreateMonth (yyyy-MM: the month of the account or of its first entry, if earlier),
     * item[] (HeatRecord: getdate, basalMetabolism, sumEnergy, sumSportsConsume, poorHeat) for each day of the
     * month with entries, in date order.
     */
    JSONObject monthRecording(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        String me = a.getString("user");
        String first = Api.str(a, "createdate");
        first = first.length() >= 7 ? first.substring(0, 7) : Api.today().substring(0, 7);
        String month = Api.str(p, "month");
        TreeMap<String, Boolean> days = new TreeMap<>();
        for (String kind : new String[]{FOOD, SPORT}) {
            for (Object o : store.records(me, kind)) {
                String d = ((JSONObject) o).getString("createdate");
                if (d.substring(0, 7).compareTo(first) < 0) {
                    first = d.substring(0, 7);
                }
                if (d.startsWith(month + "-")) {
                    days.put(d, true);
                }
            }
        }
        JSONObject r = Api.ok("userCreateMonth", first);
        List<JSONObject> item = new ArrayList<>();
        for (String d : days.keySet()) {
            JSONObject info = balance(a, d).getJSONObject("info");
            JSONObject row = new JSONObject();
            row.put("getdate", d);
            row.put("basalMetabolism", info.getDoubleValue("basalMetabolism"));
            row.put("sumEnergy", info.getDoubleValue("sumEnergy"));
            row.put("sumSportsConsume", info.getDoubleValue("sumSportsEnergy"));
            row.put("poorHeat", info.getDoubleValue("poorHeat"));
            item.add(row);
        }
        r.put("item", item);
        return r;
    }

    /** The day's entries and totals: food[], sports[], info. */
    private JSONObject balance(JSONObject a, String date) {
        String me = a.getString("user");
        double eaten = 0, burnt = 0, fat = 0, cho = 0, protein = 0;
        List<JSONObject> foods = new ArrayList<>();
        for (JSONObject rec : day(me, FOOD, date)) {
            JSONObject f = new JSONObject();
            f.put("fid", rec.getLongValue("id"));
            f.put("foodid", rec.getLongValue("foodid"));
            f.put("foodName", rec.getString("foodName"));
            f.put("energy", text(rec.getDoubleValue("energy")));
            f.put("str", "大卡/");
            f.put("num", text(rec.getDoubleValue("amount")));
            f.put("unit", rec.getString("unit"));
            foods.add(f);
            eaten += rec.getDoubleValue("energy");
            fat += rec.getDoubleValue("fat");
            cho += rec.getDoubleValue("cho");
            protein += rec.getDoubleValue("protein");
        }
        List<JSONObject> sports = new ArrayList<>();
        for (JSONObject rec : day(me, SPORT, date)) {
            JSONObject s = new JSONObject();
            s.put("sid", rec.getLongValue("id"));
            s.put("sportsid", rec.getLongValue("sportsid"));
            s.put("sportsName", rec.getString("sportsName"));
            s.put("sportsUnitheat", rec.getDoubleValue("sportsUnitheat"));
            s.put("sportsConsume", text(rec.getDoubleValue("consume")));
            s.put("minutes", rec.getIntValue("minutes"));
            sports.add(s);
            burnt += rec.getDoubleValue("consume");
        }
        double bmr = basalMetabolism(a, date);
        JSONObject info = new JSONObject();
        info.put("sumEnergy", text(eaten));
        info.put("sumSportsEnergy", text(burnt));
        info.put("basalMetabolism", text(bmr));
        info.put("fat", text(fat));
        info.put("cho", text(cho));
        info.put("protein", text(protein));
        info.put("poorHeat", text(round(bmr + burnt - eaten)));
        JSONObject item = new JSONObject();
        item.put("food", foods);
        item.put("sports", sports);
        item.put("info", info);
        return item;
    }

    /** Mifflin-St Jeor over the profile: 10 x kg + 6.25 x cm - 5 x age + 5 (men) / - 161 (women); 0 without a profile. */
    static double basalMetabolism(JSONObject a, String date) {
        double kg = a.getDoubleValue("weight") > 0 ? a.getDoubleValue("weight") : a.getDoubleValue("initialweight");
        double cm = a.getDoubleValue("height");
        if (kg <= 0 || cm <= 0) {
            return 0;
        }
        int age = 0;
        String birthday = Api.str(a, "birthday");
        if (birthday.matches("\\d{4}-\\d{2}-\\d{2}.*") && date.compareTo(birthday.substring(0, 10)) > 0) {
            age = Integer.parseInt(date.substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4));
            if (date.substring(5, 10).compareTo(birthday.substring(5, 10)) < 0) {
                age--;
            }
        }
        return Math.max(0, Math.round(10 * kg + 6.25 * cm - 5 * age + (a.getIntValue("sex") == 1 ? 5 : -161)));
    }

    /** The user's entries of that kind on that day, in the order added. */
    private List<JSONObject> day(String user, String kind, String date) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.records(user, kind)) {
            if (date.equals(((JSONObject) o).getString("createdate"))) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    /** The request's day (createdate yyyy-MM-dd), today without one. */
    private static String date(JSONObject p) throws Api.Fail {
        String d = Api.str(p, "createdate");
        if (d.isEmpty()) {
            return Api.today();
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return f.format(f.parse(d.length() > 10 ? d.substring(0, 10) : d));
        } catch (ParseException e) {
            throw new Api.Fail("日期格式不正确");
        }
    }

    // ---- libraries ----

    /**
     * {type, [keywords], [pagenum] (from 1), [pagesize] (10)} -> item[]{image, title, intro, releaseTime, url}: the
     * section's entries of that type whose title or intro holds the keywords, newest first.
     */
    private JSONObject library(String section, JSONObject p, String... types) throws Api.Fail {
        String type = Api.need(p, "type", "请选择类型");
        if (!type.equals(types[0]) && !type.equals(types[1])) {
            throw new Api.Fail("没有这个类型: " + type);
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : data.search(section, Api.str(p, "keywords"), "title", "intro")) {
            if (type.equals(o.getString("type"))) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((JSONObject o) -> o.getString("releaseTime")).reversed());
        int pagenum = p.containsKey("pagenum") ? Api.integer(p, "pagenum", "页码") : 1;
        int pagesize = p.containsKey("pagesize") ? Api.integer(p, "pagesize", "每页条数") : 10;
        return Api.ok("item", Catalog.page(found, pagenum, pagesize));
    }

    private static double round(double d) {
        return Math.round(d * 10) / 10.0;
    }

    /** A number as the app shows it: "116", "23.5". */
    static String text(double d) {
        double r = round(d);
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }
}
