// Stand-in for the app's backend: the main screen's APIs. Home banners and success stories, the app's
// releases (getVersionNumber; each release's package is put in the file store, served by look.do) and the
// system notices come from the data file ("banners", "successCases", "appVersions", "systemNotices"; a
// notice's date is "daysAgo" days before today). Feedback (FeedbackMsg) is kept in the store per user
// ("feedback") and comes back among the user's system messages (SystemMsg, status 0) with the service's reply.
// The Me page's health report is computed from the profile and the latest weight / body-fat records that the
// weight APIs keep ("weight", "bodyFat").
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MainScreenApis {
    static final String FEEDBACK = "feedback";
    /** System messages per page. */
    static final int MSG_PAGE = 8;
    static final String ACK = "您的反馈已收到，感谢您的宝贵意见，我们会尽快处理。";

    private final FitServer server;
    private final Store store;

    public MainScreenApis(FitServer server) {
        this.server = server;
        this.store = server.store();
        for (JSONObject v : server.data().list("appVersions")) {
            if (store.file(v.getString("fileName")) == null) {
                store.putFile(v.getString("fileName"), releasePackage(v));
            }
        }
    }

    public void register(Map<String, Api> apis) {
        apis.put("appInterfaceSrv.broadcast", (p, u) -> Api.ok("item", server.data().list("banners")));
        apis.put("appInterfaceSrv.successCaseList", (p, u) -> Api.ok("item", server.data().list("successCases")));
        apis.put("appInterfaceSrv.healthReport", this::healthReport);
        apis.put("appInterfaceSrv.getVersionNumber", this::getVersionNumber);
        apis.put("appInterfaceSrv.FeedbackMsg", this::feedbackMsg);
        apis.put("appInterfaceSrv.SystemMsg", this::systemMsg);
        apis.put("modifyInformationStatus.jsp", this::modifyInformationStatus);
    }

    /** A release's package: a zip naming its version and holding its release notes. */
    private static byte[] releasePackage(JSONObject v) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write(("fitapp " + v.getString("versionNumber") + "\n" + v.getString("content"))
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Compares dotted version names by their numbers (1.10 > 1.9). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** {} -> item: the newest release {versionNumber, content, url (a file name look.do serves)}. */
    JSONObject getVersionNumber(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject newest = null;
        for (JSONObject v : server.data().list("appVersions")) {
            if (newest == null || compareVersions(v.getString("versionNumber"), newest.getString("versionNumber")) > 0) {
                newest = v;
            }
        }
        if (newest == null) {
            throw new Api.Fail("没有版本信息");
        }
        newest.put("url", newest.remove("fileName"));
        return Api.ok("item", newest);
    }

    // ---- health report ----

    /** {user} -> item {BMI, metabolic, bodyFatRat}: the scale's last values, else computed from the last weight. */
    JSONObject healthReport(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        double height = a.getDoubleValue("height") / 100;
        if (height <= 0) {
            throw new Api.Fail("请先完善个人资料");
        }
        JSONObject last = null, lastScale = null;
        for (String kind : new String[]{"weight", "bodyFat"}) {
            for (Object o : store.records(a.getString("user"), kind)) {
                JSONObject r = (JSONObject) o;
                if (last == null || r.getString("createdate").compareTo(last.getString("createdate")) >= 0) {
                    last = r;
                }
                if (kind.equals("bodyFat") && (lastScale == null
                        || r.getString("createdate").compareTo(lastScale.getString("createdate")) >= 0)) {
                    lastScale = r;
                }
            }
        }
        double weight = last != null ? last.getDoubleValue("ettw") : a.getDoubleValue("weight");
        int male = a.getIntValue("sex") == 1 ? 1 : 0;
        int age = age(a.getString("birthday"));
        double bmi = weight / (height * height);
        double metabolic = lastScale != null && lastScale.getDoubleValue("metabolic") > 0
                ? lastScale.getDoubleValue("metabolic")
                : 10 * weight + 6.25 * height * 100 - 5 * age + (male == 1 ? 5 : -161);       // Mifflin-St Jeor
        double fat = lastScale != null && lastScale.getDoubleValue("fat") > 0 ? lastScale.getDoubleValue("fat")
                : 1.2 * bmi + 0.23 * age - 10.8 * male - 5.4;                                   // Deurenberg
        JSONObject item = new JSONObject();
        item.put("BMI", round1(bmi));
        item.put("metabolic", Math.round(metabolic));
        item.put("bodyFatRat", round1(fat));
        return Api.ok("item", item);
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static int age(String birthday) {
        if (birthday == null || !birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return 30;
        }
        String today = Api.today();
        int age = Integer.parseInt(today.substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4));
        return today.substring(5).compareTo(birthday.substring(5, 10)) < 0 ? age - 1 : age;
    }

    // ---- feedback and system messages ----

    /** {content} -> the feedback is kept; it comes back as a system message (status 0) with the reply. */
    JSONObject feedbackMsg(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        String content = Api.need(p, "content", "请输入您的意见或建议");
        JSONObject f = new JSONObject();
        f.put("id", store.nextId());
        f.put("feedbackId", f.getLongValue("id"));
        f.put("content", content);
        f.put("title", "意见反馈：" + content);
        f.put("reply", ACK);
        f.put("ctratedate", Api.now());
        f.put("status", 0);
        f.put("infoStatus", 0);
        store.addRecord(a.getString("user"), FEEDBACK, f);
        return Api.ok("item", f);
    }

    /** The user's feedback and the notices, newest first. */
    private List<JSONObject> messages(JSONObject a) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.records(a.getString("user"), FEEDBACK)) {
            all.add((JSONObject) ((JSONObject) o).clone());
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JSONObject n : server.data().list("systemNotices")) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -n.getIntValue("daysAgo"));
            c.set(Calendar.HOUR_OF_DAY, 9);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            n.put("ctratedate", format.format(c.getTime()));
            n.put("status", 1);
            n.put("infoStatus", 0);
            n.remove("daysAgo");
            all.add(n);
        }
        all.sort((x, y) -> {
            int d = y.getString("ctratedate").compareTo(x.getString("ctratedate"));
            return d != 0 ? d : Long.compare(y.getLongValue("feedbackId"), x.getLongValue("feedbackId"));
        });
        return all;
    }

    /** {[feedbackId]: the last one shown} -> item[]: the next page of system messages. */
    JSONObject systemMsg(JSONObject p, JSONObject user) throws Api.Fail {
        List<JSONObject> all = messages(Api.needUser(user));
        int from = 0;
        if (!Api.str(p, "feedbackId").isEmpty()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getString("feedbackId").equals(Api.str(p, "feedbackId"))) {
                    from = i + 1;
                }
            }
        }
        return Api.ok("item", new ArrayList<>(all.subList(from, Math.min(all.size(), from + MSG_PAGE))));
    }

    /** {feedbackId, infoStatus}: marks the user's feedback message read (1) or unread (0). */
    JSONObject modifyInformationStatus(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        String id = Api.need(p, "feedbackId", "消息不存在");
        int status = Api.integer(p, "infoStatus", "状态");
        JSONArray mine = store.records(a.getString("user"), FEEDBACK);
        for (Object o : mine) {
            JSONObject f = (JSONObject) o;
            if (f.getString("feedbackId").equals(id)) {
                f.put("infoStatus", status);
                return Api.ok();
            }
        }
        throw new Api.Fail("消息不存在");
    }
}
