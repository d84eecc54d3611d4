// Stand-in for the app's backend: the community APIs (communityApp.*: channels and articles of the weight-loss
// community from the data file, members' health-circle posts, likes and comments) and the timeline APIs
// (appInterfaceSrv.addTimeLine/getTimeLine/modTimeLine/deleteTimeLine: daily records (status 0) and statuses
// (status 1) with their replies). Posts, likes, comments and timeline entries are kept per user in the store
// ("fit", "fitPraise", "fitComment", "timeline"); lists, counts and pages are computed over them.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CommunityApis {
    private static final int PAGE_SIZE = 10;
    private static final String[] RECORD_KEYS = {"weight", "bloodSugar", "szy", "ssy", "waistline"};

    private final FitServer server;
    private final Store store;

    public CommunityApis(FitServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register(Map<String, Api> apis) {
        apis.put("communityApp.typeList", this::typeList);
        apis.put("communityApp.fitList", this::fitList);
        apis.put("communityApp.newOrAddFine", this::newOrAddFine);
        apis.put("communityApp.addFit", this::addFit);
        apis.put("communityApp.saveComment", this::saveComment);
        apis.put("communityApp.praiseOper", this::praiseOper);
        apis.put("appInterfaceSrv.addTimeLine", this::addTimeLine);
        apis.put("appInterfaceSrv.getTimeLine", this::getTimeLine);
        apis.put("appInterfaceSrv.modTimeLine", this::modTimeLine);
        apis.put("appInterfaceSrv.deleteTimeLine", this::deleteTimeLine);
    }

    // ---- the community ----

    /** {} -> item[] channels {id, type (its name), img}. */
    JSONObject typeList(JSONObject p, JSONObject user) {
        return Api.ok("item", server.data().list("communityChannels"));
    }

    /** {page, typeId} -> item[] FitCircle: the channel's articles, newest first; typeId 0: the health circle's posts. */
    JSONObject fitList(JSONObject p, JSONObject user) throws Api.Fail {
        int typeId = p.containsKey("typeId") ? Api.integer(p, "typeId", "频道") : 0;
        List<JSONObject> all;
        if (typeId == 0) {
            all = posts();
        } else {
            if (server.data().find("communityChannels", "id", typeId) == null) {
                throw new Api.Fail("频道不存在");
            }
            all = server.data().filter("communityArticles", "typeId", typeId);
        }
        return page(all, p, user);
    }

    /** {page, type: 1 the featured (加精) articles | 0 all} -> item[] FitCircle, newest first. */
    JSONObject newOrAddFine(JSONObject p, JSONObject user) throws Api.Fail {
        int type = p.containsKey("type") ? Api.integer(p, "type", "类型") : 0;
        List<JSONObject> all = type == 1 ? server.data().filter("communityArticles", "fine", true)
                : server.data().list("communityArticles");
        return page(all, p, user);
    }

    /** A health-circle post {imgList (uploaded names, comma-separated), detail, banner} -> item FitCircle. */
    JSONObject addFit(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject me = Api.needUser(user);
        String detail = Api.str(p, "detail"), imgList = Api.str(p, "imgList");
        if (detail.isEmpty() && imgList.isEmpty()) {
            throw new Api.Fail("请输入文字或者选择图片");
        }
        JSONObject post = new JSONObject();
        post.put("id", String.valueOf(store.nextId()));
        post.put("user", me.getString("user"));
        post.put("text", detail);
        post.put("banner", imgList);
        post.put("date", Api.now());
        store.addRecord(me.getString("user"), "fit", post);
        return Api.ok("item", view(post, me));
    }

    /** {detailsId, content} -> item FitCircle with the comment under it. */
    JSONObject saveComment(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject me = Api.needUser(user);
        JSONObject entry = entry(Api.str(p, "detailsId"));
        JSONObject comment = new JSONObject();
        comment.put("detailsId", entry.getString("id"));
        comment.put("content", Api.need(p, "content", "请输入评论内容"));
        comment.put("date", Api.now());
        store.addRecord(me.getString("user"), "fitComment", comment);
        return Api.ok("item", view(entry, me));
    }

    /** {detailsId}: likes the entry, or takes the like back (one like per user) -> item FitCircle. */
    JSONObject praiseOper(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject me = Api.needUser(user);
        JSONObject entry = entry(Api.str(p, "detailsId"));
        JSONArray mine = store.records(me.getString("user"), "fitPraise");
        JSONObject liked = null;
        for (int i = 0; i < mine.size(); i++) {
            if (entry.getString("id").equals(mine.getJSONObject(i).getString("detailsId"))) {
                liked = mine.getJSONObject(i);
            }
        }
        if (liked != null) {
            mine.remove(liked);
        } else {
            JSONObject praise = new JSONObject();
            praise.put("detailsId", entry.getString("id"));
            praise.put("date", Api.now());
            store.addRecord(me.getString("user"), "fitPraise", praise);
        }
        return Api.ok("item", view(entry, me));
    }

    /** All members' posts, newest first. */
    private List<JSONObject> posts() {
        List<JSONObject> all = new ArrayList<>();
        for (Object a : store.accounts()) {
            for (Object o : store.records(((JSONObject) a).getString("user"), "fit")) {
                all.add((JSONObject) o);
            }
        }
        all.sort(NEWEST);
        return all;
    }

    private JSONObject entry(String id) throws Api.Fail {
        JSONObject article = id.isEmpty() ? null : server.data().find("communityArticles", "id", id);
        if (article != null) {
            return article;
        }
        for (JSONObject post : posts()) {
            if (post.getString("id").equals(id)) {
                return post;
            }
        }
        throw new Api.Fail("内容不存在");
    }

    private JSONObject page(List<JSONObject> all, JSONObject p, JSONObject user) throws Api.Fail {
        all.sort(NEWEST);
        int page = p.containsKey("page") ? Api.integer(p, "page", "页码") : 1;
        JSONArray item = new JSONArray();
        for (JSONObject entry : Catalog.page(all, page, PAGE_SIZE)) {
            item.add(view(entry, user));
        }
        JSONObject reply = Api.ok("item", item);
        reply.put("total", all.size());
        return reply;
    }

    /** What the app sees of an article or post (FitCircle): with its likes and comments counted. */
    private JSONObject view(JSONObject entry, JSONObject user) {
        String id = entry.getString("id");
        JSONObject v = (JSONObject) entry.clone();
        JSONObject author = store.account(entry.getString("user"));
        if (author != null) {
            v.put("createUserName", author.getString("name"));
            v.put("head", author.getString("headUrl"));
        }
        List<JSONObject> praises = new ArrayList<>(), comments = new ArrayList<>();
        boolean userPraise = false;
        for (Object o : store.accounts()) {
            JSONObject a = (JSONObject) o;
            for (Object r : store.records(a.getString("user"), "fitPraise")) {
                if (id.equals(((JSONObject) r).getString("detailsId"))) {
                    praises.add(by(a, (JSONObject) r));
                    userPraise |= user != null && a.getString("user").equals(user.getString("user"));
                }
            }
            for (Object r : store.records(a.getString("user"), "fitComment")) {
                if (id.equals(((JSONObject) r).getString("detailsId"))) {
                    comments.add(by(a, (JSONObject) r));
                }
            }
        }
        praises.sort(OLDEST);
        comments.sort(OLDEST);
        v.put("praiseList", praises);
        v.put("commentList", comments);
        v.put("likeNum", praises.size());
        v.put("comment", comments.size());
        v.put("userPraise", userPraise);
        return v;
    }

    /** A like or comment with its writer's name (FitCircleCommnet: userName, content). */
    private static JSONObject by(JSONObject account, JSONObject record) {
        JSONObject c = (JSONObject) record.clone();
        c.put("userName", account.getString("name"));
        c.put("userId", account.getString("user"));
        return c;
    }

    private static final Comparator<JSONObject> OLDEST = Comparator.comparing((JSONObject o) -> o.getString("date"))
            .thenComparingLong(o -> o.getLongValue("id"));
    private static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject o) -> o.getString("date"))
            .thenComparingInt(o -> o.getString("id").length()).thenComparing(o -> o.getString("id")).reversed();

    // ---- the timeline ----

    /**
     * {status: 0 daily record | 1 status, png (JSON array of uploaded names), remark, and for a daily record
     * weight, urineKetone (URL-encoded), bloodSugar, szy, ssy, waistline} -> item: the entry.
     */
    JSONObject addTimeLine(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject me = Api.needUser(user);
        JSONObject entry = new JSONObject();
        entry.put("status", p.containsKey("status") ? Api.integer(p, "status", "类型") : 0);
        Object png = p.get("png");
        JSONArray pics = png instanceof JSONArray ? (JSONArray) png
                : Api.str(p, "png").startsWith("[") ? JSON.parseArray(Api.str(p, "png")) : new JSONArray();
        entry.put("png", pics);
        entry.put("remark", Api.str(p, "remark"));
        boolean filled = !pics.isEmpty() || !entry.getString("remark").isEmpty();
        for (String key : RECORD_KEYS) {
            double d = p.containsKey(key) ? Api.num(p, key, key) : 0;
            entry.put(key, d);
            filled |= d != 0;
        }
        String ketone = Api.str(p, "urineKetone");
        try {
            entry.put("urineKetone", URLDecoder.decode(ketone, "UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            entry.put("urineKetone", ketone);
        }
        filled |= !ketone.isEmpty();
        if (!filled) {
            throw new Api.Fail(entry.getIntValue("status") == 1 ? "请输入文字或者选择图片" : "请至少填选一项发布");
        }
        entry.put("id", String.valueOf(store.nextId()));
        entry.put("user", me.getString("user"));
        entry.put("createdate", Api.now());
        entry.put("replies", new JSONArray());
        store.addRecord(me.getString("user"), "timeline", entry);
        return Api.ok("item", timelineView(entry));
    }

    /**
     * {[id] whose timeline (the session user's when absent), [status], [pagenum]} -> item[] entries, newest first;
     * {fid} -> item[] holding that one entry. Each: id, user, name, headUrl, sex, status, remark, png[], the daily
     * record's values, createdate, replies[]{id, user, name, reply (also as reviewUName, reviewContent), createdate}.
     */
    JSONObject getTimeLine(JSONObject p, JSONObject user) throws Api.Fail {
        Api.needUser(user);
        JSONArray item = new JSONArray();
        if (!Api.str(p, "fid").isEmpty()) {
            item.add(timelineView(timelineEntry(Api.str(p, "fid"))));
            return Api.ok("item", item);
        }
        String whose = Api.str(p, "id").isEmpty() ? user.getString("user") : Api.str(p, "id");
        if (store.account(whose) == null) {
            throw new Api.Fail("用户不存在");
        }
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.records(whose, "timeline")) {
            JSONObject e = (JSONObject) o;
            if (Api.str(p, "status").isEmpty() || Api.str(p, "status").equals(e.getString("status"))) {
                all.add(e);
            }
        }
        all.sort(Comparator.comparing((JSONObject o) -> o.getString("createdate"))
                .thenComparingLong(o -> o.getLongValue("id")).reversed());
        int page = p.containsKey("pagenum") ? Api.integer(p, "pagenum", "页码") : 1;
        for (JSONObject e : Catalog.page(all, page, PAGE_SIZE)) {
            item.add(timelineView(e));
        }
        JSONObject reply = Api.ok("item", item);
        reply.put("total", all.size());
        return reply;
    }

    /** A reply {fid, reply} to any user's entry -> item: the entry with its replies. */
    JSONObject modTimeLine(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject me = Api.needUser(user);
        JSONObject entry = timelineEntry(Api.str(p, "fid"));
        JSONObject reply = new JSONObject();
        reply.put("id", String.valueOf(store.nextId()));
        reply.put("user", me.getString("user"));
        reply.put("reply", Api.need(p, "reply", "请输入回复内容"));
        reply.put("createdate", Api.now());
        if (entry.getJSONArray("replies") == null) {            // a record another area's API kept
            entry.put("replies", new JSONArray());
        }
        entry.getJSONArray("replies").add(reply);
        return Api.ok("item", timelineView(entry));
    }

    /** {id}: deletes one of the session user's own entries. */
    JSONObject deleteTimeLine(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject me = Api.needUser(user);
        JSONObject entry = timelineEntry(Api.str(p, "id"));
        if (!me.getString("user").equals(entry.getString("user"))) {
            throw new Api.Fail("只能删除自己的动态");
        }
        store.records(me.getString("user"), "timeline").remove(entry);
        return Api.ok();
    }

    private JSONObject timelineEntry(String id) throws Api.Fail {
        for (Object a : store.accounts()) {
            for (Object o : store.records(((JSONObject) a).getString("user"), "timeline")) {
                if (((JSONObject) o).getString("id").equals(id)) {
                    return (JSONObject) o;
                }
            }
        }
        throw new Api.Fail("动态不存在");
    }

    private JSONObject timelineView(JSONObject entry) {
        JSONObject v = (JSONObject) entry.clone();
        named(v, v.getString("user"));
        JSONArray replies = new JSONArray();
        for (Object o : entry.containsKey("replies") ? entry.getJSONArray("replies") : new JSONArray()) {
            JSONObject r = (JSONObject) ((JSONObject) o).clone();
            named(r, r.getString("user"));
            r.put("reviewUName", r.getString("name"));      // the app's CommentModel
            r.put("reviewContent", r.getString("reply"));
            replies.add(r);
        }
        v.put("replies", replies);
        return v;
    }

    private void named(JSONObject o, String user) {
        JSONObject a = store.account(user);
        o.put("name", a == null ? "" : a.getString("name"));
        o.put("headUrl", a == null ? "" : a.getString("headUrl"));
        o.put("sex", a == null ? 0 : a.getIntValue("sex"));
    }
}
