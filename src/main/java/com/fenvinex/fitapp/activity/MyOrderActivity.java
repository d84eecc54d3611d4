/*
 * Shows the user's appointment counts for today, tomorrow, clinic, video and voice, and opens a
 * matching list screen when a row is tapped. The counts come from one GET request in onCreate. The
 * reply arrives in onRequestEnd and is matched on the FitCode.reservationNum id. This activity is
 * the click listener for all five rows.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;
import valsaria.view.ButtonLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的预约
 */
public class MyOrderActivity extends FitBaseActivity {

    @Bind(R.id.layout_today_order)
    ButtonLinearLayout layout_today_order;
    @Bind(R.id.layout_tomorrow_order)
    ButtonLinearLayout layout_tomorrow_order;
    @Bind(R.id.layout_doc_order)
    ButtonLinearLayout layout_doc_order;
    @Bind(R.id.layout_video_order)
    ButtonLinearLayout layout_video_order;
    @Bind(R.id.layout_voice_order)
    ButtonLinearLayout layout_voice_order;

    @Bind(R.id.tv_today_num)
    TextView tv_today_num;
    @Bind(R.id.tv_today_tomorrow)
    TextView tv_today_tomorrow;
    @Bind(R.id.tv_order_doc)
    TextView tv_order_doc;
    @Bind(R.id.tv_order_video)
    TextView tv_order_video;
    @Bind(R.id.tv_order_voice)
    TextView tv_order_voice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every row tap reaches onClick below, which tells the rows apart by identity.
        layout_today_order.setOnClickListener(this);
        layout_tomorrow_order.setOnClickListener(this);
        layout_doc_order.setOnClickListener(this);
        layout_video_order.setOnClickListener(this);
        layout_voice_order.setOnClickListener(this);

        doGet(FitCode.reservationNum, "appInterfaceSrv.reservationNum");
    }

    @Override
    public void onRequestEnd(int rqId, boolean isSuccess, String msg, JSONObject data) throws JSONException {
        super.onRequestEnd(rqId, isSuccess, msg, data);
        if (rqId == FitCode.reservationNum && isSuccess) {
            // All five values are read from item before any label is set. If item or a key is
            // missing, the JSONException propagates, as the method declares, and no label changes.
            // On a failed request the labels are left alone too.
            int today = data.getJSONObject("item").getInt("today");
            int tomorrow = data.getJSONObject("item").getInt("tomorrow");
            int clinic = data.getJSONObject("item").getInt("clinic");
            int voice = data.getJSONObject("item").getInt("voice");
            int video = data.getJSONObject("item").getInt("video");
            // Appending an empty string gives the decimal text, e.g. 3 becomes "3". Video and
            // voice are set in the opposite order from how they were read, each to its own label.
            tv_today_num.setText(today + "");
            tv_today_tomorrow.setText(tomorrow + "");
            tv_order_doc.setText(clinic + "");
            tv_order_video.setText(video + "");
            tv_order_voice.setText(voice + "");

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The today and tomorrow rows open DayOrderActivity with a day key. The other three open
        // OrderTypeListActivity with an OrderTypeActivity type constant. Any other view gets only
        // the base handling.
        if (v == layout_today_order) {
            DayOrderActivity.launch(this, "today");
        } else if (v == layout_tomorrow_order) {
            DayOrderActivity.launch(this, "tomorrow");
        } else if (v == layout_doc_order) {
            OrderTypeListActivity.launch(this, OrderTypeActivity.typeClinic);
        } else if (v == layout_video_order) {
            OrderTypeListActivity.launch(this, OrderTypeActivity.typeVideo);
        } else if (v == layout_voice_order) {
            OrderTypeListActivity.launch(this, OrderTypeActivity.typeVoice);
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "我的预约";
    }

    public static void launch(Activity activity) {
        final Intent intent = new Intent(activity, MyOrderActivity.class);
        activity.startActivity(intent);
    }
}
