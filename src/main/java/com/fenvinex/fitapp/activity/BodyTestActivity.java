/*
 * Runs a screen that scans over Bluetooth LE for scales and writes each step as a line in a
 * scrolling text view. onCreate requests runtime permissions, starts the VTDeviceManager with this
 * activity as its listener, builds a fixed user profile and wires the scan button. The manager
 * callbacks append status lines. When a scale's services or advertisement is found, it becomes
 * mDevice and gets the shared scale listener. That listener parses each JSON result; code 200 is
 * shown as weight data and triggers sending the profile to the scale, and any other code is shown
 * as body data.
 */
package com.fenvinex.fitapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanolin.vtble.VTDevice;
import com.quanolin.vtble.VTDeviceManager;
import com.quanolin.vtble.VTDeviceScale;
import com.quanolin.vtble.VTModelIdentifier;

import valsaria.model.BaseAttribute;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class BodyTestActivity extends FitBaseActivity implements VTDeviceManager.VTDeviceManagerListener {


    private static final String TAG = "MainActivity";
    /**
     * mDevice holds whichever scale was reported last by onDeviceServiceDiscovered or
     * onDeviceAdvDiscovered; the scale listener sends userJson through it.
     */
    private VTDeviceManager mBleManager;
    private VTDeviceScale mDevice;
    private JSONObject userJson;
    /**
     * sbText holds the whole log: status appends to it, and each scan click empties it.
     */
    private StringBuffer sbText;
    @Bind(R.id.bv_body_test)
    Button bv_body_test;
    @Bind(R.id.tv_body_test)
    TextView tv_body_test;
    @Bind(R.id.bv_body_test_stop)
    Button bv_body_test_stop;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriber ignores the result, so setup below goes on without waiting for the user
        // to answer.
        RxPermissions.getInstance(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                });

        sbText = new StringBuffer();
        mBleManager = VTDeviceManager.getInstance();
        // The key and listener are set before startBle so that callbacks such as onInited reach
        // this activity.
        mBleManager.setKey("YOUR_VTBLE_KEY");
        mBleManager.setDeviceManagerListener(this);
        mBleManager.startBle(this);


        // This fixed profile (age 27, height 175, gender 0) is sent to the scale after each
        // code-200 result.
        userJson = new JSONObject();
        try {
            userJson.put("age", 27);
            userJson.put("height", 175);
            userJson.put("gender", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // The movement method lets the text view scroll as status lines pile up.
        tv_body_test.setMovementMethod(ScrollingMovementMethod.getInstance());

        bv_body_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only devices matching these two model identifiers are scanned for.
                ArrayList<VTModelIdentifier> list = new ArrayList<>();
                list.add(new VTModelIdentifier((byte)0x03, (byte)0x03, (byte)0x06, (byte)0x0F));
                list.add(new VTModelIdentifier((byte)0x01, (byte)0x03, (byte)0x01, (byte)0xFF));

                // Dropping all connections first lets a repeated click start from no connected
                // device.
                mBleManager.disconnectAll();

                mBleManager.startScan(30, list);
                // The log is cleared before the scan-start line is written, so each scan begins
                // with fresh text.
                sbText.delete(0, sbText.length());
                status("开始扫描");

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBleManager != null) {
            mBleManager.releaseBleManager();
        }
    }


    /**
     * This sets TextView text, so the scale listener reaches it only through runOnUiThread.
     */
    private void status(String text) {
        sbText.append(text);
        sbText.append("\n");
        tv_body_test.setText(sbText);
    }

    @Override
    public void onInited() {
        Log.d(TAG, "onInited: ");
        status("初始化完毕");
    }

    @Override
    public void onDeviceDiscovered(VTDevice vtDevice) {
        Log.d(TAG, "onDeviceDiscovered: ");
    }

    @Override
    public void onDeviceConnected(VTDevice vtDevice) {
        Log.d(TAG, "onDeviceConnected: ");
        status("已连接");
    }

    @Override
    public void onDeviceDisconnected(VTDevice vtDevice) {
        Log.d(TAG, "onDeviceDisconnected: ");
        status("已断开");
    }

    @Override
    public void onDeviceServiceDiscovered(VTDevice vtDevice) {
        Log.d(TAG, "onDeviceServiceDiscovered: ");
        // The cast assumes every reported device is a VTDeviceScale; any other type throws
        // ClassCastException.
        mDevice = (VTDeviceScale) vtDevice;
        mDevice.setScaleDataListener(listener);
    }

    @Override
    public void onDevicePaired(VTDevice vtDevice) {
        Log.d(TAG, "onDevicePaired: ");
    }

    @Override
    public void onScanStop() {
        Log.d(TAG, "onScanStop: ");
        status("已停止扫描");
    }

    @Override
    public void onDeviceAdvDiscovered(VTDevice vtDevice) {
        Log.d(TAG, "onDeviceAdvDiscovered: ");
        mDevice = (VTDeviceScale) vtDevice;
        mDevice.setScaleDataListener(listener);
    }

    @Override
    public void onDeviceAdvDisappeared(VTDevice vtDevice) {
        Log.d(TAG, "onDeviceAdvDisappeared: ");
    }

    /**
     * One listener instance is shared by every scale assigned to mDevice.
     */
    private VTDeviceScale.VTDeviceScaleListener listener = new VTDeviceScale.VTDeviceScaleListener() {
        @Override
        public void onDataAvailable(final String res) {
            super.onDataAvailable(res);
            try {
                JSONObject jo = new JSONObject(res);
                // A result without "code" throws JSONException, which is printed; the raw result
                // is still logged below.
                int code = (int) jo.get("code");
                if (code == 200) {
                    BodyTestActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            status("收到体重数据:\n" + res);
                        }
                    });

                    // For {"code":200,...} the weight line is posted and then userJson goes to the
                    // scale; any other code only posts the body-data line.
                    mDevice.setmUserInfo(userJson);
                } else {
                    BodyTestActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            status("收到体质数据:\n" + res);
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "onDataAvailable: " + res);

        }

        @Override
        public void onRssiReceived(int rssi) {
            super.onRssiReceived(rssi);
            Log.d(TAG, "onRssiReceived: " + rssi);
        }
    };

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // The title bar is turned off after the base class fills in its defaults.
        ba.mHasTitle = false;

    }

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, BodyTestActivity.class);
        from.startActivity(intent);
    }
}
