/*
 * Feedback form: tapping submit sends the trimmed text as the content parameter of the addFeedback
 * request, and a successful response shows a thank-you toast and closes the screen.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class OpinionActivity extends FitBaseActivity {
    @Bind(R.id.et_opinion)
    EditText et_opinion;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes the button's clicks to this activity's onClick, which compares the clicked view
        // against tv_submit.
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_submit) {
            // Trimmed, so input of only spaces counts as empty and is rejected with a prompt
            // instead of being sent.
            final String content = et_opinion.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                mToastManager.show("请输入您的意见或建议");
                return;
            }
            // content is final so the anonymous Parma can copy it into the request map when doGet
            // builds the request.
            doGet(FitCode.addFeedback, "appInterfaceSrv.FeedbackMsg", new Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("content", content);
                }
            });
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // A failed submission leaves the screen open with the text intact for another try.
        if (code == FitCode.addFeedback && success) {
            mToastManager.show("提交成功，感谢您的反馈");
            finish();
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "意见反馈";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, OpinionActivity.class);
        activity.startActivity(intent);
    }
}
