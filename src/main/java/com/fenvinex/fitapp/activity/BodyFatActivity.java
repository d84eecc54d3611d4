/*
 * Reads a Bluetooth body-fat scale, shows the result and uploads it. onCreate builds userJson
 * (age, height and the scale's gender code) and starts the BLE manager. onInited then calls scan,
 * which searches for two model identifiers. When a scale is found, either by advertisement or by
 * service discovery, the shared listener is attached to it. A weight message updates the live
 * weight and sends userJson to the scale, and an OK message fills eight value rows and the chart
 * and posts rounded values through doGet. The measured flag is reset by every scan, and it keeps a
 * later disconnect from overwriting the finished status text.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.FitUrl;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.BlecourseFragment;
import com.fenvinex.fitapp.model.BodyDetails;
import com.fenvinex.fitapp.util.UserUtil;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.quanolin.vtble.Scale.ScaleResult;
import com.quanolin.vtble.VTDevice;
import com.quanolin.vtble.VTDeviceManager;
import com.quanolin.vtble.VTDeviceScale;
import com.quanolin.vtble.VTModelIdentifier;

import valsaria.activity.BaseActivity;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体脂测量（蓝牙体脂秤）
 */
public class BodyFatActivity extends FitBaseActivity implements VTDeviceManager.VTDeviceManagerListener, BackHandledInterface {
    @Bind(R.id.horizontal_chart)
    HorizontalBarChart mChart;
    @Bind(R.id.tv_weight_state)
    TextView tv_weight_state;
    @Bind(R.id.tv_bmi_state)
    TextView tv_bmi_state;
    @Bind(R.id.tv_water_state)
    TextView tv_water_state;
    @Bind(R.id.tv_fat_state)
    TextView tv_fat_state;
    @Bind(R.id.tv_bone_weight_state)
    TextView tv_bone_weight_state;
    @Bind(R.id.tv_muscle_state)
    TextView tv_muscle_state;
    @Bind(R.id.tv_visceral_fat_state)
    TextView tv_visceral_fat_state;
    @Bind(R.id.tv_base_data_state)
    TextView tv_base_data_state;
    @Bind(R.id.tv_weight)
    TextView tv_weight;
    @Bind(R.id.tv_bmi)
    TextView tv_bmi;
    @Bind(R.id.tv_water)
    TextView tv_water;
    @Bind(R.id.tv_fat)
    TextView tv_fat;
    @Bind(R.id.tv_bone_weight)
    TextView tv_bone_weight;
    @Bind(R.id.tv_muscle)
    TextView tv_muscle;
    @Bind(R.id.tv_visceral_fat)
    TextView tv_visceral_fat;
    @Bind(R.id.tv_base_data)
    TextView tv_base_data;
    @Bind(R.id.tv_norm_weight)
    TextView tv_norm_weight;
    @Bind(R.id.tv_norm_bmi)
    TextView tv_norm_bmi;
    @Bind(R.id.tv_norm_water)
    TextView tv_norm_water;
    @Bind(R.id.tv_norm_fat)
    TextView tv_norm_fat;
    @Bind(R.id.tv_norm_bone)
    TextView tv_norm_bone;
    @Bind(R.id.tv_norm_muscle)
    TextView tv_norm_muscle;
    @Bind(R.id.tv_norm_visceral_fat)
    TextView tv_norm_visceral_fat;
    @Bind(R.id.tv_norm_kcal)
    TextView tv_norm_kcal;
    @Bind(R.id.layout_linking)
    View layout_linking;
    @Bind(R.id.tv_link_state)
    TextView tv_link_state;
    @Bind(R.id.tv_attention)
    TextView tv_attention;
    @Bind(R.id.tv_refresh)
    TextView tv_refresh;

    /**
     * Singleton manager from the scale library; it is configured in onCreate and released in
     * onDestroy.
     */
    private VTDeviceManager mBleManager;
    /**
     * Set by whichever discovery callback fires first. scan never clears it, so once any scale has
     * been seen, onScanStop no longer reports that none was found.
     */
    private VTDeviceScale mDevice;
    /**
     * Built once in onCreate and sent to the scale on every weight message, so the scale can
     * compute body composition for this user.
     */
    private JSONObject userJson;
    /**
     * Filled by setBodyFat and read later, when doGet asks the Parma callback to build the
     * request.
     */
    private HashMap<String, Object> bodyFatData;
    /**
     * Becomes true only on a CODE_OK result and goes back to false in scan.
     */
    private boolean measured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is the click listener; onClick tells refresh and attention apart by
        // comparing the view.
        tv_refresh.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        userJson = new JSONObject();
        try {
            // getAge returns 0 when the birthday cannot be parsed, so the scale still receives a
            // value.
            userJson.put("age", getAge(UserUtil.loginUser.getBirthday()));
            userJson.put("height", UserUtil.loginUser.getHeight());
            // 秤的性别 0 为男，app 的 sex 1 为男
            userJson.put("gender", UserUtil.loginUser.getSex() == 1 ? 0 : 1);
        } catch (JSONException e) {
            // If put fails, userJson keeps only the keys written before the failure.
            e.printStackTrace();
        }
        mBleManager = VTDeviceManager.getInstance();
        mBleManager.setKey("YOUR_VTBLE_KEY");
        mBleManager.setDeviceManagerListener(this);
        // When startBle returns false, only the status text changes; scanning is started from
        // onInited, not from here.
        if (!mBleManager.startBle(this)) {
            tv_link_state.setText("蓝牙不可用");
        }
    }

    /**
     * Expects the birthday to start with a "yyyy-MM-dd" form: the year is read from characters 0
     * to 4 and the month-day from 5 to 10. Any parse or index failure, including a null or short
     * string, gives 0.
     */
    private static int getAge(String birthday) {
        try {
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
            String monthDay = birthday.substring(5, 10);
            // Both sides are zero-padded "MM-dd", so a plain string compare orders them correctly.
            // For example, today "03-01" is less than a birthday "08-15", so the birthday has not
            // come yet this year and one is taken off the year difference.
            return String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).compareTo(monthDay) < 0 ? age - 1 : age;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void scan() {
        // Resets measured so that a disconnect during the new attempt shows the reconnect hint
        // again.
        measured = false;
        layout_linking.setVisibility(View.VISIBLE);
        tv_link_state.setText("正在搜索体脂秤...");
        ArrayList<VTModelIdentifier> list = new ArrayList<>();
        list.add(new VTModelIdentifier((byte) 0x03, (byte) 0x03, (byte) 0x06, (byte) 0x0F));
        list.add(new VTModelIdentifier((byte) 0x01, (byte) 0x03, (byte) 0x01, (byte) 0xFF));
        // Drops any current connection first, so a refresh tap starts a fresh search.
        mBleManager.disconnectAll();
        mBleManager.startScan(30, list);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_refresh) {
            scan();
        } else if (v == tv_attention) {
            // Adds the fragment into layout_attention without a back stack entry.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_attention, BlecourseFragment.newInstance()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBleManager != null) {
            // Hands the manager back through releaseBleManager when the activity ends.
            mBleManager.releaseBleManager();
        }
    }

    @Override
    public void onInited() {
        scan();
    }

    @Override
    public void onDeviceDiscovered(VTDevice vtDevice) {
    }

    @Override
    public void onDeviceConnected(VTDevice vtDevice) {
        tv_link_state.setText("已连接，请赤脚站上体脂秤");
    }

    @Override
    public void onDeviceDisconnected(VTDevice vtDevice) {
        // After a finished measurement the "测量完成" text stays, even though the scale disconnects.
        if (!measured) {
            tv_link_state.setText("体脂秤已断开，点击刷新重新连接");
        }
    }

    @Override
    public void onDeviceServiceDiscovered(VTDevice vtDevice) {
        // Casts to VTDeviceScale and attaches the one shared listener; onDeviceAdvDiscovered does
        // the same, so whichever event comes first wires the data path.
        mDevice = (VTDeviceScale) vtDevice;
        mDevice.setScaleDataListener(listener);
    }

    @Override
    public void onDevicePaired(VTDevice vtDevice) {
    }

    @Override
    public void onScanStop() {
        // A null device at scan end means neither discovery callback fired during this activity's
        // life.
        if (mDevice == null) {
            tv_link_state.setText("未找到体脂秤，点击刷新重试");
        }
    }

    @Override
    public void onDeviceAdvDiscovered(VTDevice vtDevice) {
        mDevice = (VTDeviceScale) vtDevice;
        mDevice.setScaleDataListener(listener);
    }

    @Override
    public void onDeviceAdvDisappeared(VTDevice vtDevice) {
    }

    /**
     * The one listener shared by every discovered scale. It parses each JSON message by its code
     * and touches views only on the UI thread.
     */
    private VTDeviceScale.VTDeviceScaleListener listener = new VTDeviceScale.VTDeviceScaleListener() {
        @Override
        public void onDataAvailable(final String res) {
            super.onDataAvailable(res);
            // Posted to the UI thread because every branch updates views or shows a toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jo = new JSONObject(res);
                        int code = jo.getInt("code");
                        // A weight message shows the running weight to one decimal (65.37 shows as
                        // "65.4"). It then sends the user info again, so the scale has it before
                        // the final result.
                        if (code == ScaleResult.CODE_WEIGHT) {
                            tv_weight.setText(new DecimalFormat("0.0").format(jo.getJSONObject("details").getDouble("weight")));
                            tv_link_state.setText("测量中，请站稳...");
                            mDevice.setmUserInfo(userJson);
                        } else if (code == ScaleResult.CODE_OK) {
                            // Set before setBodyFat so it is already true when the scale
                            // disconnects after the final result.
                            measured = true;
                            setBodyFat(jo.getJSONObject("details"));
                        } else {
                            tv_link_state.setText(jo.getString("msg"));
                            mToastManager.show(jo.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A missing key stops processing here. For a CODE_OK message, rows set
                        // before the failing key keep their new values.
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /** 显示秤按本项目公式算出的各项，并上传 */
    private void setBodyFat(JSONObject details) throws JSONException {
        // fastjson maps the details into BodyDetails for typed getters. Bone weight and muscle
        // ratio are read straight from the JSON with optDouble, so missing values become 0. Each
        // range array is read with getJSONArray, so a missing array throws and stops the rest.
        BodyDetails bodyDetails = JSON.parseObject(details.toString(), BodyDetails.class);
        layout_linking.setVisibility(View.GONE);
        tv_link_state.setText("测量完成");
        // The standard argument picks which range boundaries form the shown normal interval: 1
        // shows range[1]~range[2]. Visceral fat passes 0, so it shows range[0]~range[1].
        setRow(tv_weight, tv_weight_state, tv_norm_weight, bodyDetails.getWeight(), details.getJSONArray("weightRange"), 1, "kg", "偏低", "标准", "偏高");
        setRow(tv_bmi, tv_bmi_state, tv_norm_bmi, bodyDetails.getBmi(), details.getJSONArray("bmiRange"), 1, "", "偏瘦", "标准", "超重", "肥胖");
        setRow(tv_water, tv_water_state, tv_norm_water, bodyDetails.getRatioOfWater(), details.getJSONArray("ratioOfWaterRange"), 1, "%", "偏低", "标准", "偏高");
        setRow(tv_fat, tv_fat_state, tv_norm_fat, bodyDetails.getRatioOfFat(), details.getJSONArray("ratioOfFatRange"), 1, "%", "偏低", "标准", "偏高", "严重偏高");
        setRow(tv_bone_weight, tv_bone_weight_state, tv_norm_bone, details.optDouble("weightOfBone", 0), details.getJSONArray("weightOfBoneRange"), 1, "kg", "偏低", "标准", "偏高");
        setRow(tv_muscle, tv_muscle_state, tv_norm_muscle, details.optDouble("ratioOfMuscle", 0), details.getJSONArray("ratioOfMuscleRange"), 1, "%", "偏低", "标准", "优秀");
        setRow(tv_visceral_fat, tv_visceral_fat_state, tv_norm_visceral_fat, bodyDetails.getLevelOfVisceralFat(), details.getJSONArray("levelOfVisceralFatRange"), 0, "", "标准", "偏高", "严重偏高");
        setRow(tv_base_data, tv_base_data_state, tv_norm_kcal, bodyDetails.getBmr(), details.getJSONArray("bmrRange"), 1, "kcal", "偏低", "达标");
        setChart(details);
        // A new map for each measurement; the keys are the request parameter names for the upload.
        bodyFatData = new HashMap<>();
        bodyFatData.put("ettw", round(bodyDetails.getWeight()));
        bodyFatData.put("bmi", round(bodyDetails.getBmi()));
        bodyFatData.put("fat", round(bodyDetails.getRatioOfFat()));
        bodyFatData.put("wet", round(bodyDetails.getRatioOfWater()));
        bodyFatData.put("muscle", round(details.optDouble("ratioOfMuscle", 0)));
        bodyFatData.put("boneweight", round(details.optDouble("weightOfBone", 0)));
        bodyFatData.put("viseceralfat", round(bodyDetails.getLevelOfVisceralFat()));
        bodyFatData.put("metabolic", round(bodyDetails.getBmr()));
        // The upload response arrives in onRequestEnd under FitCode.addMemberfile.
        doGet(FitCode.addMemberfile, FitUrl.addMemberfile, new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.putAll(bodyFatData);
            }
        });
    }

    /** 身体成分（kg）的条形图：脂肪、水分、肌肉、骨量 */
    private void setChart(JSONObject details) throws JSONException {
        // names is indexed by bar x value, so it must stay in the same order as keys.
        final String[] names = {"脂肪", "水分", "肌肉", "骨量"};
        String[] keys = {"weightOfFat", "weightOfWater", "weightOfMuscle", "weightOfBone"};
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            // Each bar is the component weight rounded to one decimal; a missing key gives a
            // zero-height bar.
            entries.add(new BarEntry(i, (float) round(details.optDouble(keys[i], 0))));
        }
        BarDataSet dataSet = new BarDataSet(entries, "身体成分(kg)");
        dataSet.setColor(ContextCompat.getColor(this, R.color.app_color));
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is the bar index 0 to 3 given in the loop above, cast back to an
                // array index.
                return names[(int) value];
            }
        });
        mChart.getDescription().setEnabled(false);
        mChart.setData(new BarData(dataSet));
        mChart.invalidate();
    }

    private static double round(double value) {
        // Rounds to one decimal place: 65.37 becomes 653.7, Math.round gives 654, and the result
        // is 65.4.
        return Math.round(value * 10) / 10.0;
    }

    /** 数值、所在区间的状态（range 为各区间的分界）与标准区间 standard */
    private void setRow(TextView tv, TextView tv_state, TextView tv_norm, double value, JSONArray range, int standard, String unit, String... states) throws JSONException {
        // "0.#" drops a trailing zero: 20.0 shows as "20" and 20.46 as "20.5".
        DecimalFormat df = new DecimalFormat("0.#");
        // band counts how many boundaries, from range[1] on, are less than or equal to value;
        // range[0] is never compared. It is capped at the last state and at the array length.
        // Example with range [10, 18.5, 24, 28, 40] and four BMI states, value 25: 18.5 and 24
        // pass and 28 fails, so band is 2 and the state is "超重". A value below range[1] stays at
        // band 0.
        int band = 0;
        while (band < states.length - 1 && band + 1 < range.length() && value >= range.getDouble(band + 1)) {
            band++;
        }
        tv.setText(df.format(value) + unit);
        tv_state.setText(states[band]);
        // Needs at least standard + 2 entries in range, otherwise getDouble throws JSONException.
        tv_norm.setText(df.format(range.getDouble(standard)) + "~" + df.format(range.getDouble(standard + 1)) + unit);
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, org.json.JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // Only a successful upload is acknowledged here; the toast confirms the data was saved.
        if (code == FitCode.addMemberfile && success) {
            mToastManager.show("体脂数据已保存");
        }
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "体脂";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BodyFatActivity.class);
        activity.startActivity(intent);
    }
}
