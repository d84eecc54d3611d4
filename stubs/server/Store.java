// Stand-in for the app's backend: its database. Accounts, profiles and everything users record, kept in
// memory, and in a JSON file when the system property fitapp.server.store names one (uploaded files then
// go to the folder <file>.files beside it). All access holds the store's lock (FitServer runs each API
// under it; code outside a request, e.g. a test acting as the hospital side, calls these methods directly).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Store {
    /** Account ids start above 1000000: the chat screens treat ids over 1000000 as users (lower: doctors). */
    private static final long FIRST_USER = 1000000;

    private final File file;
    private final JSONObject root;
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(File file) {
        this.file = file;
        JSONObject loaded = null;
        if (file != null && file.isFile()) {
            try {
                loaded = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read store " + file, e);
            }
        }
        root = loaded != null ? loaded : new JSONObject();
        if (!root.containsKey("userSeq")) {
            root.put("userSeq", FIRST_USER);
        }
        if (!root.containsKey("seq")) {
            root.put("seq", 0L);
        }
        object(root, "accounts");
        object(root, "records");
    }

    private static JSONObject object(JSONObject parent, String key) {
        JSONObject o = parent.getJSONObject(key);
        if (o == null) {
            o = new JSONObject();
            parent.put(key, o);
        }
        return o;
    }

    // ---- accounts (one JSON object per user: login fields, profile, flags) ----

    public synchronized JSONObject account(String user) {
        return user == null ? null : root.getJSONObject("accounts").getJSONObject(user);
    }

    /** The first account whose field key equals value (phone, ercode, token...). */
    public synchronized JSONObject accountBy(String key, Object value) {
        if (value == null) {
            return null;
        }
        for (Object o : root.getJSONObject("accounts").values()) {
            JSONObject a = (JSONObject) o;
            if (value.toString().equals(a.getString(key))) {
                return a;
            }
        }
        return null;
    }

    public synchronized Iterable<Object> accounts() {
        return root.getJSONObject("accounts").values();
    }

    /** A new user account, not a member, profile not completed yet. */
    public synchronized JSONObject createAccount(String phone, String password) {
        long id = root.getLongValue("userSeq") + 1;
        root.put("userSeq", id);
        JSONObject a = new JSONObject();
        a.put("user", String.valueOf(id));
        a.put("phone", phone);
        a.put("password", password);
        a.put("tdid", "777");               // "777": in no group yet
        a.put("isMember", 0);
        a.put("isPerfect", 0);
        a.put("ercode", newErcode());
        a.put("name", "");
        a.put("headUrl", "");
        a.put("birthday", "");
        a.put("manifesto", "");
        a.put("sex", 0);
        a.put("height", 0);
        a.put("weight", 0);
        a.put("initialweight", 0);
        a.put("expectweight", 0);
        a.put("waistline", 0);
        a.put("hipline", 0);
        a.put("createdate", Api.now());
        root.getJSONObject("accounts").put(a.getString("user"), a);
        return a;
    }

    private String newErcode() {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (accountBy("ercode", code) != null);
        return code;
    }

    public synchronized String randomToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    // ---- what users record: per user, one list per kind ("coupon", "weight", ...) ----

    public synchronized JSONArray records(String user, String kind) {
        JSONObject mine = object(root.getJSONObject("records"), user);
        JSONArray list = mine.getJSONArray(kind);
        if (list == null) {
            list = new JSONArray();
            mine.put(kind, list);
        }
        return list;
    }

    /** Adds a record to the user's list of that kind; it gets a new "id" unless it has one. */
    public synchronized JSONObject addRecord(String user, String kind, JSONObject record) {
        if (!record.containsKey("id")) {
            record.put("id", nextId());
        }
        records(user, kind).add(record);
        return record;
    }

    public synchronized long nextId() {
        long id = root.getLongValue("seq") + 1;
        root.put("seq", id);
        return id;
    }

    // ---- uploaded files ----

    public synchronized void putFile(String name, byte[] data) {
        files.put(name, data);
        if (file != null) {
            File dir = new File(file.getPath() + ".files");
            try {
                Files.createDirectories(dir.toPath());
                Files.write(new File(dir, name).toPath(), data);
            } catch (IOException e) {
                throw new IllegalStateException("cannot keep file " + name, e);
            }
        }
    }

    public synchronized byte[] file(String name) {
        byte[] data = files.get(name);
        if (data == null && file != null && name.matches("[A-Za-z0-9._-]+")) {
            File f = new File(file.getPath() + ".files", name);
            try {
                data = f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            } catch (IOException e) {
                data = null;
            }
        }
        return data;
    }

    /** Writes the store to its file, if it has one. */
    public synchronized void save() {
        if (file == null) {
            return;
        }
        try {
            Files.write(file.toPath(), JSON.toJSONString(root, SerializerFeature.DisableCircularReferenceDetect,
                    SerializerFeature.PrettyFormat).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write store " + file, e);
        }
    }
}
