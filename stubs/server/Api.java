// Stand-in for the app's backend (the server behind appInterfaceSrv.* and the other serviceKeys):
// one API of the stand-in server. Each area registers its APIs by serviceKey (see FitServer.start).
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public interface Api {

    /**
     * @param p    the request's param JSON (with the common params user, tdid, platform)
     * @param user the session's account (found by the common param "user"), or null before login
     * @return the reply; "success" (true) and "msg" are added when missing. Throw Fail to refuse.
     */
    JSONObject call(JSONObject p, JSONObject user) throws Fail;

    /** A refused request: the reply is {success:false, msg}. */
    class Fail extends Exception {
        public Fail(String msg) {
            super(msg);
        }
    }

    static JSONObject ok() {
        return new JSONObject();
    }

    static JSONObject ok(String key, Object value) {
        JSONObject r = new JSONObject();
        r.put(key, value);
        return r;
    }

    static JSONObject needUser(JSONObject user) throws Fail {
        if (user == null) {
            throw new Fail("请先登录");
        }
        return user;
    }

    /** The string value, trimmed; "" when absent. */
    static String str(JSONObject p, String key) {
        Object v = p.get(key);
        return v == null ? "" : v.toString().trim();
    }

    static String need(JSONObject p, String key, String msg) throws Fail {
        String v = str(p, key);
        if (v.isEmpty()) {
            throw new Fail(msg);
        }
        return v;
    }

    /** A number sent as a number or a numeric string. */
    static double num(JSONObject p, String key, String label) throws Fail {
        try {
            return Double.parseDouble(str(p, key));
        } catch (NumberFormatException e) {
            throw new Fail(label + "格式不正确");
        }
    }

    static int integer(JSONObject p, String key, String label) throws Fail {
        double d = num(p, key, label);
        if (d != Math.rint(d)) {
            throw new Fail(label + "格式不正确");
        }
        return (int) d;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
