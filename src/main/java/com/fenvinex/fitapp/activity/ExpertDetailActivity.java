/*
 * Shows an expert's details from an Expert object passed in the launch intent under the key
 * "expert". onInitAttribute reads that object, sets the layout and uses the name as the title.
 * onCreate fills the head image and name. If the department is missing, it asks the server for the
 * full record by doctor id, and onRequestEnd replaces the object before setExpertData fills the
 * remaining views. The order button hands whichever Expert the field holds at click time to
 * OrderCenterActivity.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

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
 * 专家详情
 */
public class ExpertDetailActivity extends FitBaseActivity {

	@Bind(R.id.iv_expert_head)
	ImageView iv_expert_head;
	@Bind(R.id.tv_expert_name)
	TextView tv_expert_name;
	@Bind(R.id.tv_expert_position)
	TextView tv_expert_position;
	@Bind(R.id.tv_hospital_address)
	TextView tv_hospital_address;
	@Bind(R.id.tv_expert_synopsis)
	TextView tv_expert_synopsis;
	@Bind(R.id.tv_expert_goodat)
	TextView tv_expert_goodat;
	@Bind(R.id.tv_order)
	TextView tv_order;

	private Expert expert;

	/**
	 * Needs expert already read from the intent, and the views already bound, before its first use
	 * just below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		loadHeadImage(iv_expert_head, expert.getHeadUrl(), 1);
		tv_expert_name.setText(expert.getName());
		// A non-null department is the test for a complete record; without one, the other detail
		// views stay empty until the request below succeeds.
		if (expert.getDepartment()!=null) {
			setExpertData();
		} else {
			//这时用ID去面向服务请求专家详情信息
			doGet(FitCode.friendSearch, "appInterfaceSrv.userSearch", new BaseActivity.Parma() {
				@Override
				public void addParma(HashMap<String, Object> request) {
					request.put("friendsId", expert.getDoctorId());
				}
			});
		}
		tv_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Reads the field when clicked, so it passes the fetched expert if the request
				// finished, otherwise the one from the intent.
				OrderCenterActivity.launch(ExpertDetailActivity.this, expert);
			}
		});
	}

	@Override
	public void onRequestEnd(int broadcastId, boolean bSuccess, String retValue, JSONObject retData) throws JSONException {
		super.onRequestEnd(broadcastId, bSuccess, retValue, retData);
		// Only a successful friendSearch reply is handled; other replies and failures go to the
		// superclass alone, leaving the page partly filled.
		if (broadcastId == FitCode.friendSearch && bSuccess) {
			//获取专家的详情信息
			expert = JSON.parseObject(retData.getString("data"), Expert.class);
			//展示页面
			setExpertData();
		}
	}

	/**
	 * 展示页面数据
	 */
	private void setExpertData() {
		tv_expert_position.setText(expert.getPosition());
		tv_expert_position.setBackgroundColor(ColorUtil.getColor(expert.getRole()));
		// Commas in the hospital name become line breaks, so "A,B" shows as two lines.
		tv_hospital_address.setText(expert.getHospitalName().replace(",", "\n"));
		tv_expert_synopsis.setText(expert.getSynopsis());
		tv_expert_goodat.setText(expert.getGoodAt());
	}

	@Override
	protected void onInitAttribute(BaseAttribute ba)
	{
		super.onInitAttribute(ba);
		ba.mActivityLayoutId = R.layout.activity_expert_detail;
		// Matches the extra key written by launch; this object is also read by onCreate.
		expert = (Expert) getIntent().getSerializableExtra("expert");
		ba.mTitleText = expert.getName();
	}

	/**
	 * Puts the Expert into the intent as a Serializable under "expert", the key onInitAttribute
	 * reads back.
	 */
	public static void launch(Activity activity, Expert expert) {
		Intent intent = new Intent(activity, ExpertDetailActivity.class);
		intent.putExtra("expert", expert);
		activity.startActivity(intent);
	}
}
