/*
 * Lets the user pick a clinic, video or voice appointment. With no expert in the launching intent,
 * a tap opens OrderTypeActivity for that type at once. When an expert was passed (fromType 1), the
 * tap only records the type and asks the server through doGet whether that expert takes
 * reservations. onRequestEnd then opens OrderTypeActivity for the recorded type when the reply's
 * status is 1.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Expert;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;
import valsaria.view.ButtonLinearLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCenterActivity extends FitBaseActivity{

    @Bind(R.id.bl_order_doctor)
    ButtonLinearLayout bl_order_doctor;

    @Bind(R.id.bl_order_video)
    ButtonLinearLayout bl_order_video;

    @Bind(R.id.bl_order_voice)
    ButtonLinearLayout bl_order_voice;

    @Bind(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * Stays null unless fromType is 1; onClick uses this null check to choose between opening
     * OrderTypeActivity directly and querying the server first.
     */
    private Expert expert;

    private int fromType;//0 正常预约入口  1 用户 直接预约

    /**
     * Assigned only in onClick's expert branches; it both enables the request and picks the screen
     * in onRequestEnd, so it must still hold the tapped type when the reply arrives.
     */
    private String orderType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bl_order_doctor.setOnClickListener(this);
        bl_order_video.setOnClickListener(this);
        bl_order_voice.setOnClickListener(this);
        iv_bg.setVisibility(View.GONE);

        // A missing extra defaults to 0, which is what the one-argument launch leaves it as.
        fromType = getIntent().getIntExtra("fromType",0);
        if(fromType == 1){
            expert = (Expert) getIntent().getSerializableExtra("expert");
        }
        setOrderCenter();
    }


    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.my_order;
    }


    public static void launch(Activity context){
        Intent in = new Intent(context, OrderCenterActivity.class);
        context.startActivity(in);
    }

    /**
     * The only launch that sets fromType 1, and so the only path by which onCreate reads an
     * expert.
     */
    public static void launch(Activity context, Expert expert){
        Intent in = new Intent(context, OrderCenterActivity.class);
        in.putExtra("fromType",1);
        in.putExtra("expert",expert);
        context.startActivity(in);
    }


	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Views are compared by identity; a tap on any other view skips all three branches but
		// still reaches the request check below.
		if(bl_order_doctor == v){
         if(expert == null)
             OrderTypeActivity.launch(this,OrderTypeActivity.typeClinic,expert);
         else
             orderType = OrderTypeActivity.typeClinic;
        }else if(v == bl_order_video){
         if(expert == null)
             OrderTypeActivity.launch(this,OrderTypeActivity.typeVideo,expert);
         else
             orderType = OrderTypeActivity.typeVideo;
        }else if(v == bl_order_voice){
         if(expert == null)
             OrderTypeActivity.launch(this,OrderTypeActivity.typeVoice,expert);
         else
             orderType = OrderTypeActivity.typeVoice;
        }
        // A null or empty orderType skips the request. That is always the case when no expert was
        // passed, because orderType is only assigned where expert is non-null.
        if(!TextUtils.isEmpty(orderType))
        doGet(FitCode.reservation, "appInterfaceSrv.reservation", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> map) {
                // expert is non-null here, since the request is only sent once orderType was set
                // in an expert branch.
                map.put("waiterId",expert.getDoctorId());
                map.put("type",orderType);
            }
        });
		
	}

    @Override
    public void onRequestEnd(int flag, boolean success, String msg, JSONObject json) throws JSONException {
        super.onRequestEnd(flag, success, msg, json);
        // Only a successful reservation reply is handled; other flags and failed requests get the
        // base handling alone.
        if(flag == FitCode.reservation && success){
            // Any status other than 1 shows a toast saying the dietitian or physician is not
            // accepting reservations for now.
            if(json.getInt("status") == 1){
                if(orderType.equals(OrderTypeActivity.typeClinic))
                    OrderTypeActivity.launch(this,OrderTypeActivity.typeClinic,expert);
                else  if(orderType.equals(OrderTypeActivity.typeVideo))
                    OrderTypeActivity.launch(this,OrderTypeActivity.typeVideo,expert);
                else  if(orderType.equals(OrderTypeActivity.typeVoice))
                    OrderTypeActivity.launch(this,OrderTypeActivity.typeVoice,expert);
            }else{
                mToastManager.show("您的营养师/医师 暂时不接受预约");
            }
        }
    }
}
