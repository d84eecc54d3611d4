// Stand-in for the app's backend: the account APIs (register, log in with password or SMS code, reset the
// password, complete and edit the profile). Passwords arrive as the app's MD5 (util.MD5.MD5Encrypt) and are
// kept so; the SMS codes come from the SmsGateway stand-in.
package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AccountApis {
    private static final String REGIST = "regist", LOGIN = "login", PASSWORD = "password";

    private final FitServer server;
    private final Store store;
    private final SmsGateway sms;
    /** Phones whose registration code matched (matchSmsid), waiting for their password (addUserPassword). */
    private final Set<String> verified = new HashSet<>();

    public AccountApis(FitServer server) {
        this.server = server;
        this.store = server.store();
        this.sms = server.sms();
    }

    public void register(Map<String, Api> apis) {
        apis.put("appInterfaceSrv.smsid", this::smsid);
        apis.put("appInterfaceSrv.matchSmsid", this::matchSmsid);
        apis.put("appInterfaceSrv.matchInvitationCode", this::matchInvitationCode);
        apis.put("appInterfaceSrv.addUserPassword", this::addUserPassword);
        apis.put("appInterfaceSrv.login", this::login);
        apis.put("appInterfaceSrv.getLoginSmsCode", this::getLoginSmsCode);
        apis.put("appInterfaceSrv.modPasswordGetSmsid", this::modPasswordGetSmsid);
        apis.put("appInterfaceSrv.perfectUserInfo", this::perfectUserInfo);
        apis.put("appInterfaceSrv.getUserData", this::getUserData);
        apis.put("appInterfaceSrv.modData", this::modData);
    }

    private static String phone(JSONObject p) throws Api.Fail {
        String phone = Api.need(p, "phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Api.Fail("请输入正确的手机号");
        }
        return phone;
    }

    private JSONObject registered(JSONObject p) throws Api.Fail {
        JSONObject a = store.accountBy("phone", phone(p));
        if (a == null) {
            throw new Api.Fail("该手机号未注册");
        }
        return a;
    }

    /** Registration step 1: {phone} -> a code by SMS. */
    JSONObject smsid(JSONObject p, JSONObject user) throws Api.Fail {
        String phone = phone(p);
        if (store.accountBy("phone", phone) != null) {
            throw new Api.Fail("该手机号已注册");
        }
        sms.send(phone, REGIST);
        return Api.ok();
    }

    /** Registration step 2: {phone, smsid} -> the phone is verified. */
    JSONObject matchSmsid(JSONObject p, JSONObject user) throws Api.Fail {
        String phone = phone(p);
        if (!sms.check(phone, REGIST, Api.str(p, "smsid"))) {
            throw new Api.Fail("验证码错误");
        }
        verified.add(phone);
        return Api.ok();
    }

    /** {pornid}: is it some user's invitation code (ercode)? */
    JSONObject matchInvitationCode(JSONObject p, JSONObject user) throws Api.Fail {
        if (store.accountBy("ercode", Api.str(p, "pornid")) == null) {
            throw new Api.Fail("邀请码不存在");
        }
        return Api.ok();
    }

    /**
     * Registration step 3 {phone, password, [pornid]} creates the account (phone verified by matchSmsid);
     * password reset {phone, smsid, password} sets a new password (code from modPasswordGetSmsid).
     */
    JSONObject addUserPassword(JSONObject p, JSONObject user) throws Api.Fail {
        String phone = phone(p);
        String password = Api.need(p, "password", "请输入密码").toLowerCase();
        if (p.containsKey("smsid")) {
            JSONObject a = registered(p);
            if (!sms.check(phone, PASSWORD, Api.str(p, "smsid"))) {
                throw new Api.Fail("验证码错误");
            }
            a.put("password", password);
            return Api.ok();
        }
        if (store.accountBy("phone", phone) != null) {
            throw new Api.Fail("该手机号已注册");
        }
        if (!verified.contains(phone)) {
            throw new Api.Fail("请先验证手机号");
        }
        String pornid = Api.str(p, "pornid");
        if (!pornid.isEmpty() && store.accountBy("ercode", pornid) == null) {
            throw new Api.Fail("邀请码不存在");
        }
        verified.remove(phone);
        JSONObject a = store.createAccount(phone, password);
        if (!pornid.isEmpty()) {
            a.put("pornid", pornid);
        }
        giveCoupons(a, "register");
        return Api.ok();
    }

    /** The coupons of that kind in the data file, each a new coupon of the user's ("恭喜你获得50元优惠券"). */
    private void giveCoupons(JSONObject a, String kind) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (JSONObject c : server.data().filter("coupons", "kind", kind)) {
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, c.getIntValue("days"));
            c.put("couponCode", "C" + store.nextId() + a.getString("user"));
            c.put("status", 0);
            c.put("startDate", Api.today());
            c.put("pastDate", day.format(end.getTime()));
            c.put("validity", Api.today() + "至" + c.getString("pastDate"));
            store.addRecord(a.getString("user"), "coupon", c);
        }
    }

    /**
     * {phone, password} (the app's MD5, or the plain password) or {phone, smsid} (code from getLoginSmsCode)
     * -> item: the user's profile (LoginUser: user, tdid, isMember, isPerfect (0: profile not completed yet),
     * name, headUrl, sex, birthday, height, weight, initialweight, expectweight, waistline, hipline, manifesto,
     * ercode, phone, createdate), token: the chat token.
     */
    JSONObject login(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = registered(p);
        String code = Api.str(p, "smsid");
        if (!code.isEmpty()) {
            if (!sms.check(a.getString("phone"), LOGIN, code)) {
                throw new Api.Fail("验证码错误");
            }
        } else {
            String password = Api.need(p, "password", "请输入密码");
            String kept = a.getString("password");
            if (!kept.equalsIgnoreCase(password) && !kept.equals(md5(password))) {
                throw new Api.Fail("密码错误");
            }
        }
        a.put("lastLogin", Api.now());
        JSONObject reply = Api.ok("item", profile(a));
        reply.put("token", server.token(a));
        return reply;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the app may see of an account: all but the password and the token. */
    static JSONObject profile(JSONObject a) {
        JSONObject item = (JSONObject) a.clone();
        item.remove("password");
        item.remove("token");
        return item;
    }

    /** SMS log-in: {phone} of a registered user -> a code by SMS. */
    JSONObject getLoginSmsCode(JSONObject p, JSONObject user) throws Api.Fail {
        sms.send(registered(p).getString("phone"), LOGIN);
        return Api.ok();
    }

    /** Forgotten password: {phone} of a registered user -> a code by SMS. */
    JSONObject modPasswordGetSmsid(JSONObject p, JSONObject user) throws Api.Fail {
        sms.send(registered(p).getString("phone"), PASSWORD);
        return Api.ok();
    }

    /**
     * After the first login: {name, birthday, height, expectweight, weight, initialweight, sex, [waistline],
     * [hipline]} -> item: the profile.
     */
    JSONObject perfectUserInfo(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        String name = Api.need(p, "name", "请输入昵称");
        String birthday = Api.need(p, "birthday", "请选择生日");
        double height = Api.num(p, "height", "身高");
        double initial = Api.num(p, p.containsKey("initialweight") ? "initialweight" : "weight", "初始体重");
        double weight = p.containsKey("weight") ? Api.num(p, "weight", "体重") : initial;
        double expect = Api.num(p, "expectweight", "期望体重");
        int sex = Api.integer(p, "sex", "性别");
        double waistline = p.containsKey("waistline") ? Api.num(p, "waistline", "腰围") : 0;
        double hipline = p.containsKey("hipline") ? Api.num(p, "hipline", "臀围") : 0;
        a.put("name", name);
        a.put("birthday", birthday);
        a.put("height", height);
        a.put("initialweight", initial);
        a.put("weight", weight);
        a.put("expectweight", expect);
        a.put("sex", sex);
        a.put("waistline", waistline);
        a.put("hipline", hipline);
        a.put("isPerfect", 1);
        io.rong.imlib.RongCloudServer.setName(a.getString("user"), name);   // the chat service's user info, refreshed
        return Api.ok("item", profile(a));
    }

    /** {} -> item: the session user's profile. */
    JSONObject getUserData(JSONObject p, JSONObject user) throws Api.Fail {
        return Api.ok("item", profile(Api.needUser(user)));
    }

    /**
     * My data: only the changed keys among name, height, manifesto, initialWeight, expectWeight, waistline,
     * hipline, birthday, headUrl (a name upload.do gave), sex -> item: the profile.
     */
    JSONObject modData(JSONObject p, JSONObject user) throws Api.Fail {
        JSONObject a = Api.needUser(user);
        JSONObject changed = new JSONObject();
        for (String key : new String[]{"name", "manifesto", "birthday", "headUrl"}) {
            if (p.containsKey(key)) {
                changed.put(key, Api.str(p, key));
            }
        }
        if (changed.containsKey("name") && changed.getString("name").isEmpty()) {
            throw new Api.Fail("请输入昵称");
        }
        String[][] numbers = {{"height", "height", "身高"}, {"initialWeight", "initialweight", "初始体重"},
                {"expectWeight", "expectweight", "期望体重"}, {"waistline", "waistline", "腰围"},
                {"hipline", "hipline", "臀围"}};
        for (String[] n : numbers) {
            String key = p.containsKey(n[0]) ? n[0] : n[1];
            if (p.containsKey(key)) {
                changed.put(n[1], Api.num(p, key, n[2]));
            }
        }
        if (p.containsKey("sex")) {
            changed.put("sex", Api.integer(p, "sex", "性别"));
        }
        a.putAll(changed);
        return Api.ok("item", profile(a));
    }
}
