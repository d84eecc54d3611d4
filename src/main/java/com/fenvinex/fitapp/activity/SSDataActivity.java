/*
 * Profile screen for one expert: onCreate sends a friendSearch request with the id from the
 * intent, and onRequestEnd parses the returned data into expert and fills the title, photo,
 * role-coloured position label, hospital, synopsis and specialties. The order button and the
 * title-right 发消息 action both depend on expert, which stays null until that response succeeds.
 * When launched with returnFinish, 发消息 closes this screen instead of opening a chat.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Expert;
import com.fenvinex.fitapp.util.ColorUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三师资料（医生、营养师、健康管理师）：按 id 取资料，可预约、发消息
 */
public class SSDataActivity extends FitBaseActivity {

    private String id;
    private boolean returnFinish;
    /**
     * Null until friendSearch succeeds; onClick and onTitleRightViewClick check it before use.
     */
    private Expert expert;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mActivityLayoutId = R.layout.activity_expert_detail;
        ba.mTitleText = "个人资料";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        returnFinish = getIntent().getBooleanExtra("returnFinish", false);
        addTitleRightTextView("发消息");
        // tv_order comes from the layout set in onInitAttribute; its clicks go to onClick.
        findViewById(R.id.tv_order).setOnClickListener(this);
        doGet(FitCode.friendSearch, "appInterfaceSrv.userSearch", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("friendsId", id);
            }
        });
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // On success every view is filled from the parsed expert; each comma in the hospital name
        // becomes a line break, so "A,B" shows on two lines.
        if (code == FitCode.friendSearch && success) {
            expert = JSON.parseObject(result.getString("data"), Expert.class);
            setTitle(expert.getName());
            loadHeadImage((ImageView) findViewById(R.id.iv_expert_head), expert.getHeadUrl(), 1);
            ((TextView) findViewById(R.id.tv_expert_name)).setText(expert.getName());
            TextView position = (TextView) findViewById(R.id.tv_expert_position);
            position.setText(expert.getPosition());
            position.setBackgroundColor(ColorUtil.getColor(expert.getRole()));
            ((TextView) findViewById(R.id.tv_hospital_address)).setText(expert.getHospitalName().replace(",", "\n"));
            ((TextView) findViewById(R.id.tv_expert_synopsis)).setText(expert.getSynopsis());
            ((TextView) findViewById(R.id.tv_expert_goodat)).setText(expert.getGoodAt());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps before the profile has loaded are ignored, since expert is still null.
        if (v.getId() == R.id.tv_order && expert != null) {
            OrderCenterActivity.launch(this, expert);
        }
    }

    @Override
    public void onTitleRightViewClick(View v) {
        super.onTitleRightViewClick(v);
        if (returnFinish) {
            finish();
        } else {
            // If the profile has not loaded yet, the chat opens with an empty name.
            imTalkto(id, expert == null ? "" : expert.getName());
        }
    }

    public static void launch(Activity activity, String id) {
        // Defaults returnFinish to false, so 发消息 opens a chat.
        launch(activity, id, false);
    }

    /**
     * @param returnFinish true：从聊天进入，"发消息"直接返回
     */
    public static void launch(Activity activity, String id, boolean returnFinish) {
        Intent intent = new Intent(activity, SSDataActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("returnFinish", returnFinish);
        activity.startActivity(intent);
    }
}
