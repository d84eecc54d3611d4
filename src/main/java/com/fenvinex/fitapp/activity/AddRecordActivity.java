/*
 * Adds a daily record screen on top of the picture grid: five numeric fields, a six-way radio
 * choice stored as a symbol string, and optional pictures. send parses the fields and requires at
 * least one value, choice or picture. The parent then uploads any pictures, and both paths end in
 * sendRecord, which posts appInterfaceSrv.addTimeLine with status 0 when type is 0. The parent's
 * onRequestEnd closes the screen once that request succeeds.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class AddRecordActivity extends AddPicActivity {
    @Bind(R.id.et_weight)
    TextView et_weight;
    @Bind(R.id.et_blood_pressure)
    TextView et_blood_pressure;
    @Bind(R.id.et_blood_sugar)
    TextView et_blood_sugar;
    @Bind(R.id.et_ssy)
    TextView et_ssy;
    @Bind(R.id.et_waistline)
    TextView et_waistline;
    /**
     * Parsed values; each stays 0 until its field holds text, and an emptied field keeps whatever
     * an earlier send parsed.
     */
    private double weight;
    private double szy;
    private double bloodSugar;
    private double ssy;
    private double waistline;
    private int type;
    /**
     * Null until a radio button is checked.
     */
    private String urineKetone;

    @Bind(R.id.rb_1)
    RadioButton rb_1;
    @Bind(R.id.rb_2)
    RadioButton rb_2;
    @Bind(R.id.rb_3)
    RadioButton rb_3;
    @Bind(R.id.rb_4)
    RadioButton rb_4;
    @Bind(R.id.rb_5)
    RadioButton rb_5;
    @Bind(R.id.rb_6)
    RadioButton rb_6;
    @Bind(R.id.rg)
    RadioGroup rg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps each button to a symbol string, with rb_1 to rb_4 giving one to four plus
                // signs.
                switch (checkedId) {
                    case R.id.rb_1:
                        urineKetone = "+";
                        break;

                    case R.id.rb_2:
                        urineKetone = "++";
                        break;

                    case R.id.rb_3:
                        urineKetone = "+++";
                        break;

                    case R.id.rb_4:
                        urineKetone = "++++";
                        break;

                    case R.id.rb_5:
                        urineKetone = "-";
                        break;

                    case R.id.rb_6:
                        urineKetone = "*";
                        break;
                }
            }
        });
        // launch puts no type extra, so this is 0 and sendRecord posts; any other value makes
        // sendRecord do nothing.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.everyday_record;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AddRecordActivity.class);
        // Uses request code 2333; the result is RESULT_OK after a successful post.
        activity.startActivityForResult(intent, 2333);
    }

    @Override
    public void send() {
        try {
            // A field with text that is not a number throws, so the toast is shown and nothing is
            // sent; fields parsed before the bad one keep their new values.
            if (!TextUtils.isEmpty(et_weight.getText().toString().trim())) {
                weight = Double.parseDouble(et_weight.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_blood_pressure.getText().toString().trim())) {
                szy = Double.parseDouble(et_blood_pressure.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_blood_sugar.getText().toString().trim())) {
                bloodSugar = Double.parseDouble(et_blood_sugar.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_ssy.getText().toString().trim())) {
                ssy = Double.parseDouble(et_ssy.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_waistline.getText().toString().trim())) {
                waistline = Double.parseDouble(et_waistline.getText().toString().trim());
            }
        } catch (NumberFormatException e) {
            mToastManager.show("请输入正确数字");
            e.printStackTrace();
            return;
        }
        // pics.size() == 1 means only the add entry, so there are no pictures. Otherwise the
        // parent either uploads the pictures first or calls sendRecord directly.
        if (weight == 0 && szy == 0 && bloodSugar == 0 && ssy == 0 && waistline == 0 && urineKetone == null && pics.size() == 1) {
            mToastManager.show("请至少填选一项发布");
        } else {
            super.send();
        }
    }

    @Override
    public void uploadPicOk(ArrayList<String> uploadpath) {
        super.uploadPicOk(uploadpath);
        // Runs after the last picture upload, so uploadpath holds every server path.
        sendRecord();
    }

    @Override
    protected void sendRecord() {
        if (type == 0) {
            doGet(FitCode.addTimeLine, "appInterfaceSrv.addTimeLine", new BaseActivity.Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("status", 0);
                    // Server paths go as a JSON array string, e.g. two uploads give ["a","b"].
                    request.put("png", JSON.toJSONString(uploadpath).toString());
                    request.put("weight", weight);
                    if (urineKetone != null) {
                        try {
                            // The symbol is URL-encoded as UTF-8, so "+" is sent as %2B and "++"
                            // as %2B%2B, while "-" and "*" stay unchanged; the key is left out
                            // when nothing was checked.
                            request.put("urineKetone", URLEncoder.encode(urineKetone, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // The four remaining values are always sent, even when 0.
                    request.put("bloodSugar", bloodSugar);
                    request.put("szy", szy);
                    request.put("ssy", ssy);
                    request.put("waistline", waistline);
                }
            });
        }
    }


}
