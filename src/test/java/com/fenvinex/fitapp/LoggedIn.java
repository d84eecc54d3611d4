package com.fenvinex.fitapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvinex.fitapp.activity.LoginActivity;
import com.fenvinex.fitapp.util.MD5;
import com.fenvinex.fitapp.util.UserUtil;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import server.FitServer;
import valsaria.activity.Requests;

/**
 * Test helper: a user registered at the stand-in server through its HTTP API, then logged in through the app's
 * own FitBaseActivity.login on LoginActivity. Returns the user id (UserUtil.loginUser is set).
 */
public class LoggedIn {
    public static final String PASSWORD = "abc123";

    /** Registers phone and logs in; complete = also fill in the profile (else login leads to CompleteInfoActivity). */
    public static String user(FitServer server, String phone, boolean complete) {
        // The app's own requests go to the same server as the direct calls below.
        Requests.useServer(server.url());
        call(server, "appInterfaceSrv.smsid", "phone", phone);
        // The code must be requested before it can be matched; the server reports the code it made
        // for the phone.
        call(server, "appInterfaceSrv.matchSmsid", "phone", phone, "smsid", server.smsCode(phone));
        // The password is sent as its MD5, as the app sends it at login.
        call(server, "appInterfaceSrv.addUserPassword", "phone", phone, "password", MD5.MD5Encrypt(PASSWORD));
        if (complete) {
            // substring(7) of an 11-digit phone is its last four digits: 13800000001 gives the
            // name 用户0001.
            call(server, "appInterfaceSrv.perfectUserInfo", "user", server.store().accountBy("phone", phone).getString("user"), "name", "用户" + phone.substring(7),
                    "birthday", "1990-01-01", "height", "170", "weight", "80", "initialweight", "80",
                    "expectweight", "65", "sex", "1");
        }
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.login(phone, PASSWORD, 0);
        // Login is asynchronous; loginUser is only filled after its reply.
        Requests.await();
        String user = server.store().accountBy("phone", phone).getString("user");
        if (!user.equals(UserUtil.loginUser.getUser())) {
            throw new AssertionError("login failed for " + phone);
        }
        return user;
    }

    /** One API call (serviceKey, then key/value pairs); fails unless the reply says success. */
    public static JSONObject call(FitServer server, String serviceKey, String... keyValues) {
        JSONObject param = new JSONObject();
        // keyValues must come in pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            param.put(keyValues[i], keyValues[i + 1]);
        }
        try {
            URL url = new URL(server.url() + "/ndfit-text-run/request/load.hl?serviceKey=" + serviceKey
                    + "&param=" + URLEncoder.encode(param.toJSONString(), "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            // On an error status getInputStream throws, so the error body is read to show the
            // reply in the failure.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            // The \A delimiter reads the whole body as one token; an empty body throws
            // NoSuchElementException.
            JSONObject reply = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // A reply without success counts as failed.
            if (!reply.getBooleanValue("success")) {
                throw new AssertionError(serviceKey + ": " + reply);
            }
            return reply;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
