/*
 * Collects a user's profile (nickname, birthday, sex, height, starting and hoped-for weight, and
 * optional waist and hip) and submits it to the server. onCreate wires the click listeners and the
 * sex radio group and puts a number filter on each measurement field. onClick either opens a
 * birthday picker or validates the form and sends the request. onRequestEnd takes the reply,
 * replaces the logged-in user and opens the main screen. The static launch method records the
 * calling activity so that it can be finished once the profile is saved.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *完善用户资料
 */
public class CompleteInfoActivity extends FitBaseActivity {
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_height)
    EditText et_height;
    @Bind(R.id.et_waistline)
    EditText et_waistline;
    @Bind(R.id.et_begining_weight)
    EditText et_begining_weight;
    @Bind(R.id.et_hipline)
    EditText et_hipline;
    @Bind(R.id.et_hope_weight)
    EditText et_hope_weight;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.iv_birthday)
    ImageView iv_birthday;
    @Bind(R.id.rg_sex)
    RadioGroup rg_sex;
    @Bind(R.id.rb_man)
    RadioButton rb_man;
    @Bind(R.id.rb_wonam)
    RadioButton rb_wonam;
    @Bind(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Holds 1 when rb_man is checked and 0 when rb_wonam is checked, and is sent as the "sex"
     * request parameter.
     */
    private int sex;
    /**
     * Read from the "type" intent extra that launch sets, and 0 when the extra is absent.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type=getIntent().getIntExtra("type",0);

        tv_birthday.setOnClickListener(this);
        iv_birthday.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.rb_man)
                    sex=1;
                else if (checkedId==R.id.rb_wonam)
                    sex=0;
            }
        });
        // Checking rb_wonam here runs the listener above, so sex starts at 0.
        rg_sex.check(R.id.rb_wonam);

        setTextWatcher(et_height);
        setTextWatcher(et_begining_weight);
        setTextWatcher(et_hope_weight);
        setTextWatcher(et_hipline);
        setTextWatcher(et_waistline);
    }

    /**
     * Restricts an EditText to decimal numbers and undoes any edit that leaves an invalid value by
     * restoring the text from just before that edit.
     */
    private void setTextWatcher(final EditText et){
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et.addTextChangedListener(new TextWatcher() {
            // Holds the field text as it was before the current edit. Each watcher has its own
            // copy, so each field reverts independently.
            String sbefore="";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                sbefore=s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left alone, so the user can clear it completely.
                if (!TextUtils.isEmpty(s.toString())){
                    double num=0;
                    try {
                        num=Double.parseDouble(s.toString());
                        // Rejects values over 999, values with more than two significant decimals,
                        // and any decimal point on a value below 30. For example, "1000" reverts
                        // and "65.255" (scale 3) reverts, while "65.250" strips to scale 2 and
                        // stays. "25." parses to 25 with a point under 30, so it reverts to "25".
                        if (num>999||(new BigDecimal(s.toString()).stripTrailingZeros().scale()>2)||(s.toString().contains(".")&&num<30)){
                            et.setText(sbefore);
                            et.requestFocus();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        et.setText(sbefore);
                        et.requestFocus();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view==tv_birthday||view==iv_birthday){
            // The picker range runs from 80 years before now to 10 years before now, so only
            // birthdays of users aged 10 to 80 can be picked.
            Calendar calendarstar = Calendar.getInstance();
            Calendar calendarend=Calendar.getInstance();
            calendarend.add(Calendar.YEAR,-10);
            calendarstar.add(Calendar.YEAR,-80);
            getTime(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tv_birthday.setText(FengDateUtil.getDay(date.getTime()));
                }
            },calendarstar,calendarend, TimePickerView.Type.YEAR_MONTH_DAY);
        }else if (view==tv_ok){
            final String name=et_name.getText().toString().trim();
            final String height=et_height.getText().toString().trim();
            final String birthday=tv_birthday.getText().toString().trim();
            final String waistline=et_waistline.getText().toString().trim();
            final String begining_weight=et_begining_weight.getText().toString().trim();
            final String hipline=et_hipline.getText().toString().trim();
            final String hope_weight=et_hope_weight.getText().toString().trim();
            // Required fields are checked in form order, and only the first missing one is
            // reported. Waistline and hipline may be left empty.
            if (TextUtils.isEmpty(name))
                mToastManager.show("请输入昵称");
            else if (TextUtils.isEmpty(height))
                mToastManager.show("请输入身高");
            else if (TextUtils.isEmpty(birthday))
                mToastManager.show("请选择生日");
            else if (TextUtils.isEmpty(begining_weight))
                mToastManager.show("请输入初始体重");
            else if (TextUtils.isEmpty(hope_weight))
                mToastManager.show("请输入期望体重");
            else if (check(height,"身高",100,230)&&check(begining_weight,"体重",40,250)&&
                    check(waistline,"腰围",55,120)&&check(hipline,"臀围",50,300)&&
                    check(hope_weight,"期望体重",40,150)) {
                // This request is sent only when every check call returns true. The && chain stops
                // at the first false result, using ranges such as height 100 to 230 and hoped-for
                // weight 40 to 150. The reply comes back through onRequestEnd under the
                // FitCode.addfile code.
                doGet(FitCode.addfile, "appInterfaceSrv.perfectUserInfo", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("user",UserUtil.loginUser.getUser());
                        request.put("name", name);
                        request.put("birthday", birthday);
                        request.put("height", height);
                        request.put("expectweight", hope_weight);
                        request.put("weight", begining_weight);
                        // The starting weight is sent twice, once as the current weight and once
                        // as the initial weight.
                        request.put("initialweight", begining_weight);
                        request.put("sex",sex);
                        // Optional measurements are added only when filled in, so these two are
                        // never sent as empty strings.
                        if (!TextUtils.isEmpty(waistline))
                            request.put("waistline", waistline);
                        if (!TextUtils.isEmpty(hipline))
                            request.put("hipline", hipline);
                    }
                });
            }
        }
    }

    @Override
    public void onRequestEnd(int Code, boolean success, String errorCode, JSONObject json) throws JSONException {
        super.onRequestEnd(Code, success, errorCode, json);
        // Only a successful reply to this screen's request replaces the logged-in user with the
        // "item" object, opens the main screen and finishes the activity that launched this one.
        if (Code==FitCode.addfile&&success) {
            UserUtil.loginUser = com.alibaba.fastjson.JSON.parseObject(json.getString("item"), com.fenvinex.fitapp.model.LoginUser.class);
            FitMainActivity.luanch(this);
            if (loginActivity!=null)
                loginActivity.finish();
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mHasTitle = false;
    }

    /**
     * Set by launch to the calling activity, and kept static so that onRequestEnd can finish it
     * after the profile is saved.
     */
    private static Activity loginActivity;

    public static void launch(Activity activity,int type) {
        loginActivity=activity;
        Intent intent=new Intent(activity,CompleteInfoActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }
}
