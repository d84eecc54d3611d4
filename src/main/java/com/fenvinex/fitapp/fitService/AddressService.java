/*
 * Copies the bundled province, city and area list in province_city_area.json into the local
 * database when the service is created. The asset text is parsed into Area objects on the calling
 * thread. A background thread then writes each object with createOrUpdate. Progress is published
 * in the "system" preferences under "address": "ing" while writing, then the value of ok once the
 * loop ends.
 */
package com.fenvinex.fitapp.fitService;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.fenvinex.fitapp.FitApp;
import com.fenvinex.fitapp.model.Area;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;

public class AddressService extends Service {
    /**
     * Final status written after the import; saveArea replaces it with "notok" on a database
     * error, and nothing in this class sets it back.
     */
    private String ok = "ok2.0";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            onAreaRequestEnd(readAssertResource("province_city_area.json"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onAreaRequestEnd(String result) throws JSONException {
        final SharedPreferences sp = getSharedPreferences("system", 0);
        // Written with commit before the worker starts, so "ing" is stored synchronously ahead of
        // any final status.
        sp.edit().putString("address", "ing").commit();
        final List<Area> areas = JSON.parseArray(result, Area.class);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < areas.size(); i++) {
                    Area area = areas.get(i);
                    // The loop continues after a failed save; a bad row only changes the final
                    // status.
                    saveArea(area);
                }
                sp.edit().putString("address", ok).commit();
            }
        }).start();
    }

    public void saveArea(Area area) {
        try {
            Dao<Area, Integer> areas = FitApp.mDbHelper.getAreaDao();
            areas.createOrUpdate(area);
        } catch (SQLException e) {
            e.printStackTrace();
            ok = "notok";
        }
    }

    public String readAssertResource(String strAssertFileName) {
        AssetManager assetManager = getAssets();
        String strResponse = "";
        try {
            InputStream ims = assetManager.open(strAssertFileName);
            strResponse = getStringFromInputStream(ims);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strResponse;
    }

    // convert InputStream to String
    private String getStringFromInputStream(InputStream inputStream) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream));
            // readLine drops line breaks, so a file holding "[{" and "}]" on two lines comes back
            // as "[{}]", which keeps the JSON intact.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // 读取失败时返回已读到的内容
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return sb.toString();
    }
}
