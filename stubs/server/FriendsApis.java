// Stand-in for the app's backend: friends, the members' doctor-team groups and the chat tokens. Friendships are
// kept per user in the store ("friend": {friendsId, createdate}, both ways); a user is found by the invitation
// code (ercode) their QR code holds, or by id. The teams (data "teams": groupid, groupName, notice, noticeTime,
// capacity, lord, doctors[] {userId, name, role, headUrl, sex}) are the groups: a new member joins the first team
// with room (account tdid = groupid; "777" = none: the app's non-members chat with user 777, the service's
// consultant, data "consultants" as experts). The chat stand-in's server side (RongCloudServer) starts anew with this
// backend, the consultants with their chat tokens; chat tokens come from it (getToken), and it learns the user's
// group at each token.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongCloudServer;

public class FriendsApis {
    private static final String FRIEND = "friend", NO_TEAM = "777";
    /** Friend.status: 0 not a friend yet, 1 a friend, 2 oneself. */
    private static final int STRANGER = 0, FRIENDS = 1, SELF = 2;

    private final FitServer server;
    private final Store store;

    public FriendsApis(FitServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register(Map<String, Api> apis) {
        apis.put("appInterfaceSrv.userSearch", this::userSearch);
        apis.put("appInterfaceSrv.addFriends", this::addFriends);
        apis.put("appInterfaceSrv.getUserFriendsList", this::getUserFriendsList);
        apis.put("appInterfaceSrv.group", this::group);
        apis.put("appInterfaceSrv.groupInfo", this::groupInfo);
        apis.put("appInterfaceSrv.userGetToken", this::userGetToken);
        server.setTokenIssuer(a -> chatToken(server, a));
        RongCloudServer.reset();    // this backend's chat service starts with it
        for (JSONObject c : server.data().list("consultants")) {
            RongCloudServer.getToken(c.getString("doctorId"), c.getString("name"), c.getString("headUrl"));
        }
    }

    /** A chat token for the account; a member's chat also learns the member's team group. */
    static String chatToken(FitServer server, JSONObject a) {
        JSONObject team = team(server, a.getString("tdid"));
        if (team != null) {
            RongCloudServer.joinGroup(team.getString("groupid"), team.getString("groupName"), a.getString("user"));
        }
        return RongCloudServer.getToken(a.getString("user"), a.getString("name"), a.getString("headUrl"));
    }

    /** A new member joins the first team with room (fewer members than its capacity), and its chat group. */
    static void joinTeam(FitServer server, JSONObject a) {
        if (team(server, a.getString("tdid")) != null) {
            return;
        }
        for (JSONObject t : server.data().list("teams")) {
            if (members(server.store(), t.getString("groupid")).size() < t.getIntValue("capacity")) {
                a.put("tdid", t.getString("groupid"));
                RongCloudServer.joinGroup(t.getString("groupid"), t.getString("groupName"), a.getString("user"));
                return;
            }
        }
    }

    private static JSONObject team(FitServer server, String groupid) {
        return groupid == null || groupid.equals(NO_TEAM) ? null : server.data().find("teams", "groupid", groupid);
    }

    private static List<JSONObject> members(Store store, String groupid) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.accounts()) {
            if (groupid.equals(((JSONObject) o).getString("tdid"))) {
                found.add((JSONObject) o);
            }
        }
        found.sort(Comparator.comparingLong(a -> a.getLongValue("user")));   // in the order they joined
        return found;
    }

    // ---- friends ----

    private boolean friends(String user, String other) {
        for (Object o : store.records(user, FRIEND)) {
            if (other.equals(((JSONObject) o).getString("friendsId"))) {
                return true;
            }
        }
        return false;
    }

    /** The account a request names: qrcode (an invitation code) or the given id key. */
    private JSONObject named(JSONObject p, String idKey) throws Api.Fail {
        String qrcode = Api.str(p, "qrcode");
        if (!qrcode.isEmpty()) {
            JSONObject a = store.accountBy("ercode", qrcode);
            if (a == null) {
                throw new Api.Fail("二维码“" + qrcode + "”不是好友邀请码");
            }
            return a;
        }
        JSONObject a = store.account(Api.need(p, idKey, "请选择用户"));
        if (a == null) {
            throw new Api.Fail("用户不存在");
        }
        return a;
    }

    /** A user as the app's Friend: friendsId, nickName, headUrl, sex, status (as me sees them), age, height, weights. */
    private JSONObject friendView(JSONObject a, JSONObject me) {
        JSONObject f = new JSONObject();
        String id = a.getString("user");
        f.put("friendsId", Long.parseLong(id));
        f.put("nickName", a.getString("name"));
        f.put("headUrl", a.getString("headUrl"));
        f.put("sex", a.getIntValue("sex"));
        f.put("status", id.equals(me.getString("user")) ? SELF : friends(me.getString("user"), id) ? FRIENDS : STRANGER);
        f.put("age", age(a.getString("birthday")));
        f.put("height", a.getDoubleValue("height"));
        f.put("initialWeight", a.getDoubleValue("initialweight"));
        f.put("expectWeight", a.getDoubleValue("expectweight"));
        return f;
    }

    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (DateTimeParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * {qrcode} (a scanned invitation code) -> item {nickName, userid, headUrl, sex} and data (Friend);
     * {friendsId} of a user -> data (Friend, status 0/1/2); of a doctor (data "experts") or a consultant (data
     * "consultants") -> data (Expert + nickName).
     */
    JSONObject userSearch(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject me = Api.needUser(user);
        String id = Api.str(p, "friendsId");
        if (Api.str(p, "qrcode").isEmpty() && store.account(id) == null) {
            JSONObject expert = BookingApis.expert(server.data(), id);
            if (expert == null) {
                expert = server.data().find("consultants", "doctorId", id);
            }
            if (expert == null) {
                throw new Api.Fail("用户不存在");
            }
            expert.put("nickName", expert.getString("name"));
            return Api.ok("data", expert);
        }
        JSONObject a = named(p, "friendsId");
        JSONObject item = new JSONObject();
        item.put("nickName", a.getString("name"));
        item.put("userid", Long.parseLong(a.getString("user")));
        item.put("headUrl", a.getString("headUrl"));
        item.put("sex", a.getIntValue("sex"));
        JSONObject reply = Api.ok("item", item);
        reply.put("data", friendView(a, me));
        return reply;
    }

    /** {qrcode} or {searchId}: the two users become friends (each in the other's list). */
    JSONObject addFriends(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject me = Api.needUser(user);
        JSONObject a = named(p, "searchId");
        String mine = me.getString("user"), other = a.getString("user");
        if (mine.equals(other)) {
            throw new Api.Fail("不能添加自己为好友");
        }
        if (friends(mine, other)) {
            throw new Api.Fail("你们已经是好友了");
        }
        for (String[] pair : new String[][]{{mine, other}, {other, mine}}) {
            JSONObject f = new JSONObject();
            f.put("friendsId", pair[1]);
            f.put("createdate", Api.now());
            store.addRecord(pair[0], FRIEND, f);
        }
        return Api.ok();
    }

    /** {user} -> td[]: the member's team doctors, friend[]: the friends (both as Friend, in the order made). */
    JSONObject getUserFriendsList(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject me = Api.needUser(user);
        JSONArray td = new JSONArray();
        JSONObject team = team(server, me.getString("tdid"));
        for (Object o : team == null ? new JSONArray() : team.getJSONArray("doctors")) {
            JSONObject d = (JSONObject) o;
            JSONObject f = new JSONObject();
            f.put("friendsId", d.getLongValue("userId"));
            f.put("nickName", d.getString("name") + d.getString("role"));
            f.put("headUrl", d.getString("headUrl"));
            f.put("sex", d.getIntValue("sex"));
            f.put("status", FRIENDS);
            td.add(f);
        }
        JSONArray friend = new JSONArray();
        for (Object o : store.records(me.getString("user"), FRIEND)) {
            JSONObject a = store.account(((JSONObject) o).getString("friendsId"));
            if (a != null) {
                friend.add(friendView(a, me));
            }
        }
        JSONObject reply = Api.ok("td", td);
        reply.put("friend", friend);
        return reply;
    }

    // ---- groups ----

    /** GroupDetail: groupInfo {groupid, groupName, notice, noticeTime}, groupMembers[] (doctors, then members), lord. */
    private JSONObject detail(JSONObject team) {
        JSONObject info = new JSONObject();
        for (String key : new String[]{"groupid", "groupName", "notice", "noticeTime"}) {
            info.put(key, team.getString(key));
        }
        JSONArray members = new JSONArray();
        JSONObject lord = null;
        for (Object o : team.getJSONArray("doctors")) {
            JSONObject d = (JSONObject) o;
            JSONObject m = member(d.getString("userId"), d.getString("name") + d.getString("role"), d.getString("headUrl"));
            members.add(m);
            if (d.getString("userId").equals(team.getString("lord"))) {
                lord = m;
            }
        }
        for (JSONObject a : members(store, team.getString("groupid"))) {
            members.add(member(a.getString("user"), a.getString("name"), a.getString("headUrl")));
        }
        JSONObject detail = new JSONObject();
        detail.put("groupInfo", info);
        detail.put("groupMembers", members);
        detail.put("lord", lord);
        return detail;
    }

    private static JSONObject member(String userId, String name, String headUrl) {
        JSONObject m = new JSONObject();
        m.put("userId", userId);
        m.put("name", name);
        m.put("headUrl", headUrl);
        return m;
    }

    /** {} -> items[] GroupDetail: the groups the user is in (a member's team). */
    JSONObject group(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject team = team(server, Api.needUser(user).getString("tdid"));
        JSONArray items = new JSONArray();
        if (team != null) {
            items.add(detail(team));
        }
        return Api.ok("items", items);
    }

    /** {groupid} of one of the user's groups -> item GroupDetail. */
    JSONObject groupInfo(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject me = Api.needUser(user);
        JSONObject team = team(server, Api.need(p, "groupid", "请选择群组"));
        if (team == null) {
            throw new Api.Fail("群组不存在");
        }
        if (!team.getString("groupid").equals(me.getString("tdid"))) {
            throw new Api.Fail("你不在该群组中");
        }
        return Api.ok("item", detail(team));
    }

    /** {} -> token: a new chat token (the app asks when the chat refused its token). */
    JSONObject userGetToken(JSONObject p, JSONObject user) throws Api.Fail {
        return Api.ok("token", server.token(Api.needUser(user)));
    }
}
