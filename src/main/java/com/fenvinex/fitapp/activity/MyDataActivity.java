/*
 * Shows the logged-in user's profile (name, height, sex, birthday, manifesto, weights, waist and
 * hip) and lets it be edited in place. The title's right icon switches between a view mode and an
 * edit mode: setEdit restyles the fields and turns their touch focus on or off, and onClick reacts
 * to head, sex and birthday taps only while editing. Changes collect in changMap under request
 * parameter names, from the picker, sex dialog and head upload as they happen and from the text
 * fields at save time. Saving range-checks the numbers and sends the map through doGet; on success
 * onRequestEnd copies it into UserUtil.loginUser, refreshes the RongIM user info and returns to
 * view mode.
 */
package com.fenvinex.fitapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.SexDialog;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.activity.FengBaseActivity;
import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDataActivity extends FitBaseActivity {

    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    EditText tv_name;
    @Bind(R.id.tv_height)
    EditText tv_height;
    @Bind(R.id.iv_sex)
    ImageView iv_sex; //1是男,2是女
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.tv_manifesto)
    EditText tv_manifesto;
    @Bind(R.id.tv_initial_height)
    EditText tv_initial_weight;
    @Bind(R.id.tv_expect_height)
    EditText tv_expect_weight;
    @Bind(R.id.tv_norm_height)
    TextView tv_norm_weight;
    @Bind(R.id.tv_waistline)
    EditText tv_waistline;
    @Bind(R.id.tv_hipline)
    EditText tv_hipline;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.layout_height)
    LinearLayout layout_height;
    @Bind(R.id.layout_sex)
    LinearLayout layout_sex;
    @Bind(R.id.layout_birthday)
    LinearLayout layout_birthday;

    /**
     * Current height that setNormWeight reads; setMyData sets it from loginUser and the height
     * watcher updates it as the user types.
     */
    private double height;
    /**
     * Sex code: 1 picks the man icon and any other value the women icon; the sex dialog changes
     * it.
     */
    private int mSex;

    /**
     * True while editing. onTitleRightViewClick sets it when entering edit mode, and a successful
     * save in onRequestEnd clears it.
     */
    private boolean isEdit;
    private ImageView titleRight;

    private String picPaht;
    /**
     * Pending changes keyed by the request parameter name. updateMyData sends every entry, and
     * onRequestEnd writes every entry back into loginUser.
     */
    HashMap<String, String> changMap = new HashMap<>();

    /**
     * setEdit(false) runs while the isEdit field is still false, so setSex inside it picks the
     * view-mode icon. The height watcher is added after setMyData has filled the fields, so those
     * first setText calls don't go through it; setMyData computes the norm weight itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitlesBackgroundColor(ContextCompat.getColor(this, R.color.transparency));
        titleRight = (ImageView) addTitleRightImageView(R.mipmap.icon_edit);

        mSex = UserUtil.loginUser.getSex();
        setMyData();
        iv_head.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_height.setOnClickListener(this);
        iv_sex.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_manifesto.setOnClickListener(this);
        tv_initial_weight.setOnClickListener(this);
        tv_expect_weight.setOnClickListener(this);
        tv_waistline.setOnClickListener(this);
        tv_hipline.setOnClickListener(this);
        // The phone comes from the value stored under "phone", not from loginUser, and it is never
        // part of changMap.
        tv_phone.setText(spGetString("phone"));
        setEdit(false);
        tv_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field keeps the previous height and norm
                // weight. Typing 170 sets height to 170 and redraws the norm weight right away.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        height = Double.parseDouble(s.toString());
                        setNormWeight();
                    } catch (NumberFormatException e) {
                        // incomplete number while typing, keep the last value
                    }
                }
            }
        });
    }

    /**
     * Fills every field from UserUtil.loginUser; the head URL feeds both the round head image and
     * the background. height and mSex are assigned before setNormWeight because it reads only
     * those two fields, not the text views.
     */
    private void setMyData() {
        loadThumbHeadImage(iv_head, UserUtil.loginUser.getHeadUrl(), UserUtil.loginUser.getSex());
        loadUrlImagNoBg(iv_bg, UserUtil.loginUser.getHeadUrl());
        setSex();
        tv_name.setText(UserUtil.loginUser.getName());
        tv_birthday.setText(UserUtil.loginUser.getBirthday());
        tv_height.setText(UserUtil.loginUser.getHeight() + "");
        tv_initial_weight.setText(UserUtil.loginUser.getInitialweight() + "");
        tv_expect_weight.setText(UserUtil.loginUser.getExpectweight() + "");
        height = UserUtil.loginUser.getHeight();
        mSex = UserUtil.loginUser.getSex();
        setNormWeight();
        tv_waistline.setText(UserUtil.loginUser.getWaistline() + "");
        tv_hipline.setText(UserUtil.loginUser.getHipline() + "");
        tv_manifesto.setText(UserUtil.loginUser.getManifesto());

    }

    /**
     * Chooses between two icon pairs, one for edit mode and one for view mode, using the isEdit
     * field rather than a parameter.
     */
    private void setSex() {
        int sex = 0;
        if (isEdit) {
            sex = mSex == 1 ? R.mipmap.man : R.mipmap.women;
        } else {
            sex = mSex == 1 ? R.mipmap.icon_type_man : R.mipmap.icon_type_female;
        }
        iv_sex.setImageResource(sex);

    }

    /**
     * The norm weight is (height - 100) * 0.9 + (mSex - 1) * 2.5, shown as the double's text. For
     * height 170, mSex 1 gives 70 * 0.9 + 0 = 63.0, and mSex 2 gives 63.0 + 2.5 = 65.5.
     */
    private void setNormWeight() {
//mSex=1时是男的.mSex-1=0,mSex=0时是女的mSex-1=-1
        tv_norm_weight.setText((height - 100) * 0.9 + (mSex - 1) * 2.5 + "");
    }

    /**
     * Runs when the head upload started in onClick ends. The uploaded path is only queued in
     * changMap, so it reaches the server and loginUser with the next successful save.
     */
    @Override
    public void onUploadFileEnd(int code, String filepath, String thumbpath) {
        super.onUploadFileEnd(code, filepath, thumbpath);
        handler.sendEmptyMessage(1000);
        changMap.put("headUrl", filepath);
    }

    /**
     * Trimmed field texts captured on each save; they serve both as changMap values and as inputs
     * to the range checks.
     */
    private String mheight, begining_weight, waistline, hope_weight, hipline;

    /**
     * In view mode the icon only enters edit mode. In edit mode it acts as save, but isEdit stays
     * true here: only a successful response in onRequestEnd switches back, so a failed check or a
     * failed request leaves the user editing.
     */
    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        if (isEdit) {
            mheight = tv_height.getText().toString().trim();
            begining_weight = tv_initial_weight.getText().toString().trim();
            waistline = tv_waistline.getText().toString().trim();
            hope_weight = tv_expect_weight.getText().toString().trim();
            hipline = tv_hipline.getText().toString().trim();
            // The text-field keys are dropped first, so a field changed in an earlier unsent or
            // failed save and then changed back is not sent. sex, birthday and headUrl stay,
            // because other handlers put them in.
            for (String key : new String[]{"name", "height", "manifesto", "initialWeight", "expectWeight", "waistline", "hipline"}) {
                changMap.remove(key);
            }
            // Each text is compared as a string with loginUser's value turned into text, and only
            // the fields that differ go into changMap.
            if (!UserUtil.loginUser.getName().equals(tv_name.getText().toString().trim())) {
                changMap.put("name",tv_name.getText().toString().trim());
            }
            if (!(UserUtil.loginUser.getHeight() + "").equals(tv_height.getText().toString().trim())) {
                changMap.put("height",mheight);
            }
            if (!(UserUtil.loginUser.getManifesto() + "").equals(tv_manifesto.getText().toString().trim())) {
                changMap.put("manifesto",tv_manifesto.getText().toString().trim());
            }
            if (!(UserUtil.loginUser.getInitialweight() + "").equals(tv_initial_weight.getText().toString().trim())) {
                changMap.put("initialWeight",begining_weight);
            }
            if (!(UserUtil.loginUser.getExpectweight() + "").equals(tv_expect_weight.getText().toString().trim())) {
                changMap.put("expectWeight",hope_weight);
            }
            if (!(UserUtil.loginUser.getWaistline() + "").equals(tv_waistline.getText().toString().trim())) {
                changMap.put("waistline",waistline);
            }
            if (!(UserUtil.loginUser.getHipline() + "").equals(tv_hipline.getText().toString().trim())) {
                changMap.put("hipline",hipline);
            }
            // Each value goes to check with a label and two bounds: height 100 and 230, weight 40
            // and 250, waist 55 and 120, expected weight 40 and 150, hip 50 and 300. && stops at
            // the first check that returns false, and updateMyData runs only when all five return
            // true.
            if (check(mheight, "身高", 100, 230) && check(begining_weight, "体重", 40, 250) && check(waistline, "腰围", 55, 120)
                    && check(hope_weight, "期望体重", 40, 150) && check(hipline, "臀围", 50, 300)) {
                updateMyData();
            }
        } else {
            isEdit ^= true;
            titleRight.setImageResource(isEdit ? R.mipmap.icon_editting : R.mipmap.icon_edit);
            setEdit(isEdit);
        }
    }

    @Override
    public void onBackPressed() {
        // While editing, back opens a confirmation through askAgain, and finish() runs only from
        // the listener passed to it, so unsaved changes are dropped. In view mode back behaves as
        // usual.
        if (isEdit){
            askAgain("不保存修改，直接退出编辑？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Copies every changMap entry into the request for FitCode.userData. With an empty map the
     * request carries no profile fields.
     */
    private void updateMyData() {
        doGet(FitCode.userData, "appInterfaceSrv.modData", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                for (Map.Entry<String, String> entry : changMap.entrySet()) {
                    request.put(entry.getKey(), entry.getValue());
                }
            }
        });
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // Only a successful FitCode.userData response is handled. Each changMap key is written
        // back to loginUser: height is parsed as a double, the other measures are parsed as
        // doubles and narrowed to float, and sex uses Integer.parseInt, so those entries must hold
        // numeric text. The RongIM current user is then rebuilt from the updated name and head
        // URL.
        if (code == FitCode.userData && success) {
            mToastManager.show("资料修改成功");
            setResult(RESULT_OK);
            for (Map.Entry<String, String> entry : changMap.entrySet()) {
                if (entry.getKey().equals("name")) {
                    UserUtil.loginUser.setName( entry.getValue());
                    continue;
                }
                if (entry.getKey().equals("height")) {
                    UserUtil.loginUser.setHeight(Double.parseDouble(entry.getValue()));
                    continue;
                }
                if (entry.getKey().equals("initialWeight")) {
                    UserUtil.loginUser.setInitialweight((float) Double.parseDouble(entry.getValue()));
                    continue;
                }
                if (entry.getKey().equals("expectWeight")) {
                    UserUtil.loginUser.setExpectweight((float) Double.parseDouble(entry.getValue()));
                    continue;
                }
                if (entry.getKey().equals("waistline")) {
                    UserUtil.loginUser.setWaistline((float) Double.parseDouble(entry.getValue()));
                    continue;
                }
                if (entry.getKey().equals("hipline")) {
                    UserUtil.loginUser.setHipline((float) Double.parseDouble(entry.getValue()));
                    continue;
                }
                if (entry.getKey().equals("manifesto")) {
                    UserUtil.loginUser.setManifesto(entry.getValue());
                    continue;
                }
                if (entry.getKey().equals("birthday")) {
                    UserUtil.loginUser.setBirthday(entry.getValue());
                    continue;
                }
                if (entry.getKey().equals("headUrl")) {
                    UserUtil.loginUser.setHeadUrl(entry.getValue());
                    continue;
                }
                if (entry.getKey().equals("sex")) {
                    UserUtil.loginUser.setSex(Integer.parseInt(entry.getValue()));
                    continue;
                }
            }
            //刷新融云用户数据
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserUtil.loginUser.getUser(), UserUtil.loginUser.getName(), Uri.parse(getRealUrl(UserUtil.loginUser.getHeadUrl()))));
            // A save is only sent from edit mode, so isEdit is true here and this flip returns to
            // view mode, with the icon and styling restored.
            isEdit ^= true;
            titleRight.setImageResource(isEdit ? R.mipmap.icon_editting : R.mipmap.icon_edit);
            setEdit(isEdit);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * setFocusableInTouchMode(true) also makes a view focusable, but false leaves focusable
     * unchanged, so focusable is cleared explicitly only when leaving edit mode. The parameter
     * shadows the isEdit field while setSex at the end reads the field, so callers must update the
     * field first.
     */
    private void setEdit(boolean isEdit) {
        tv_name.setFocusableInTouchMode(isEdit);
        tv_height.setFocusableInTouchMode(isEdit);
        tv_manifesto.setFocusableInTouchMode(isEdit);
        tv_initial_weight.setFocusableInTouchMode(isEdit);
        tv_expect_weight.setFocusableInTouchMode(isEdit);
        tv_waistline.setFocusableInTouchMode(isEdit);
        tv_hipline.setFocusableInTouchMode(isEdit);
        if (!isEdit) {
            tv_name.setFocusable(isEdit);
            tv_height.setFocusable(isEdit);
            tv_manifesto.setFocusable(isEdit);
            tv_initial_weight.setFocusable(isEdit);
            tv_expect_weight.setFocusable(isEdit);
            tv_waistline.setFocusable(isEdit);
            tv_hipline.setFocusable(isEdit);
        }
        // Edit mode gives the fields white or boxed backgrounds and dark text; view mode uses
        // transparent or half-transparent backgrounds with white text.
        if (isEdit) {
            tv_name.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tv_height.setTextColor(ContextCompat.getColor(this, R.color.b5));
            tv_birthday.setTextColor(ContextCompat.getColor(this, R.color.b5));
            tv_manifesto.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tv_initial_weight.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gray_white_square));
            tv_expect_weight.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gray_white_square));
            tv_waistline.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gray_white_square));
            tv_hipline.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gray_white_square));
            tv_name.setTextColor(ContextCompat.getColor(this, R.color.b5));
            tv_manifesto.setTextColor(ContextCompat.getColor(this, R.color.b5));
            tv_norm_weight.setTextColor(ContextCompat.getColor(this, R.color.gray_9));

            layout_height.setBackground(ContextCompat.getDrawable(this, R.drawable.button_white_shape));
            layout_sex.setBackground(ContextCompat.getDrawable(this, R.drawable.button_white_shape));
            layout_birthday.setBackground(ContextCompat.getDrawable(this, R.drawable.button_white_shape));
        } else {
            tv_name.setBackgroundColor(ContextCompat.getColor(this, R.color.transparency));
            tv_height.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv_birthday.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv_manifesto.setBackgroundColor(ContextCompat.getColor(this, R.color.transparency));
            tv_initial_weight.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tv_expect_weight.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tv_waistline.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tv_hipline.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tv_name.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv_manifesto.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv_norm_weight.setTextColor(ContextCompat.getColor(this, R.color.gray_74));
            layout_height.setBackground(ContextCompat.getDrawable(this, R.drawable.xml_oval_half_transparent_bg));
            layout_sex.setBackground(ContextCompat.getDrawable(this, R.drawable.xml_oval_half_transparent_bg));
            layout_birthday.setBackground(ContextCompat.getDrawable(this, R.drawable.xml_oval_half_transparent_bg));
        }
        setSex();
    }

    //    设置男女和时间
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the head, sex and birthday views react to taps, and only in edit mode; the text
        // fields are edited directly once setEdit has made them focusable.
        if (isEdit) {
            if (view == iv_head) {
                // The cropped file is uploaded at once and shown locally in both images, but its
                // server path enters changMap only in onUploadFileEnd.
                chooseHead(new FengBaseActivity.OnHeadChooseLisrener() {
                    @Override
                    public void afterCrop(String filePath) {
                        upload(FitCode.uploadPic, "upload.do", filePath);
                        loadCircleLocalImage(iv_head, filePath);
                        loadLocalUrlImage(iv_bg, filePath);
                    }
                });
            } else if (view == iv_sex) {
                // The dialog opens on the current mSex. A choice is queued as "sex", and the icon
                // and norm weight are redrawn at once.
                new SexDialog(this).setSex(mSex).setOKClick(new SexDialog.SexSelcetListener() {
                    @Override
                    public void sexSelect(int sex) {
                        changMap.put("sex", sex+"");
                        mSex = sex;//这个让正常体重也会重新选择
                        setSex();
                        setNormWeight();
                    }
                }).setTitle("性别").show();
            } else if (view == tv_birthday) {
                // The picker range runs from 80 years before today to 10 years before today.
                Calendar calendarstar = Calendar.getInstance();
                Calendar calendarend = Calendar.getInstance();
                calendarend.add(Calendar.YEAR, -10);//限制到了10岁以上
                calendarstar.add(Calendar.YEAR, -80);//限制到了80岁以下
                getTime(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        changMap.put("birthday", FengDateUtil.getDay(date.getTime()));
                        tv_birthday.setText(FengDateUtil.getDay(date.getTime()));
                    }
                }, calendarstar, calendarend, TimePickerView.Type.YEAR_MONTH_DAY);
                // The picker starts on loginUser's saved birthday, so a date picked but not yet
                // saved is not shown again. With no saved birthday the picker keeps its own
                // default.
                String birthday = UserUtil.loginUser.getBirthday();
                if (birthday != null) {
                    Calendar cb = Calendar.getInstance();
                    cb.setTimeInMillis(FengDateUtil.getMS(birthday));
                    timePickerView.setDate(cb);
                }
            }
        } else {
            // In view mode every tap except the back button shows the hint to enter edit mode
            // through the top-right icon.
            if (view!=getBtmBack()){
                mToastManager.show("点击右上角进入编辑模式");
            }
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.my_data;
    }

    /**
     * The fragment starts this screen for a result with request code 2233, and a successful save
     * in onRequestEnd sets RESULT_OK for it.
     */
    public static void launch(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), MyDataActivity.class);
        fragment.startActivityForResult(intent, 2233);
    }
}
