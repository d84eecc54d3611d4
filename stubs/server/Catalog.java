// Stand-in for the app's backend: its catalogue content that users don't write (foods, sports, products,
// doctors, classes, events, banners, stories, articles, coupon kinds...). It comes from ONE plain data file,
// stubs/server/data.json (or the file the system property fitapp.server.data names): a JSON object with one
// array per section. Searches, filters and pages are computed over it; callers get copies. The pictures it
// names are in images/ beside it: stand-in art, one solid colour each.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Catalog {
    private final JSONObject root;
    private final File images;

    public Catalog(File file) {
        images = new File(file.getAbsoluteFile().getParentFile(), "images");
        try {
            root = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the server's data file " + file, e);
        }
    }

    /** fitapp.server.data, else stubs/server/data.json from the working folder or from the build's output. */
    public static File defaultFile() {
        String name = System.getProperty("fitapp.server.data");
        if (name != null) {
            return new File(name);
        }
        File f = new File("stubs/server/data.json");
        if (!f.isFile()) {
            try {   // target/classes -> the project's root
                File classes = new File(Catalog.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                f = new File(classes.getParentFile().getParentFile(), "stubs/server/data.json");
            } catch (Exception e) {
                // keep the relative name: the constructor reports it
            }
        }
        return f;
    }

    /** A picture the data names (banners, channels, classes...), from images/ beside the data file, or null. */
    public byte[] image(String name) {
        File f = new File(images, name);
        try {
            return name.matches("[A-Za-z0-9._-]+") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Every entry of a section (copies), in the file's order. */
    public synchronized List<JSONObject> list(String section) {
        List<JSONObject> all = new ArrayList<>();
        JSONArray a = root.getJSONArray(section);
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                all.add(JSON.parseObject(a.getJSONObject(i).toJSONString()));
            }
        }
        return all;
    }

    /** The entries whose field key equals value (compared as text). */
    public List<JSONObject> filter(String section, String key, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : list(section)) {
            if (String.valueOf(value).equals(o.getString(key))) {
                found.add(o);
            }
        }
        return found;
    }

    public JSONObject find(String section, String key, Object value) {
        List<JSONObject> found = filter(section, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The entries where one of the fields contains the keyword (all entries for an empty keyword). */
    public List<JSONObject> search(String section, String keyword, String... fields) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : list(section)) {
            for (String field : fields) {
                String v = o.getString(field);
                if (keyword == null || keyword.isEmpty() || (v != null && v.contains(keyword))) {
                    found.add(o);
                    break;
                }
            }
        }
        return found;
    }

    /** Page pagenum (from 1) of pagesize entries; empty past the end. */
    public static <T> List<T> page(List<T> all, int pagenum, int pagesize) {
        int from = Math.max(0, (pagenum - 1) * pagesize);
        if (pagesize <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pagesize)));
    }
}
