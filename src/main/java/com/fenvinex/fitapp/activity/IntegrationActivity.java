/*
 * Points screen built on RecylerActivity. launch passes the total in, and each refresh calls
 * reSetSumIntegral and requests appInterfaceSrv.checkPointsDetails. onRequestEnd sorts the replies
 * by FitCode: a sumIntegral reply shows SUMINTEGRAL in the header and sets the activity result,
 * while a details reply fills four category labels and replaces the list of SignUpData rows.
 * Tapping the shopping or invite layout opens its detail screen with the current label text.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.SignUpData;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.model.BaseAttribute;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分：总积分，签到、购物、邀请、分享所得，积分明细
 */
public class IntegrationActivity extends RecylerActivity {
    @Bind(R.id.tv_integration)
    TextView tv_integration;
    @Bind(R.id.tv_sign_in_integration)
    TextView tv_sign_in_integration;
    @Bind(R.id.tv_shopping_integration)
    TextView tv_shopping_integration;
    @Bind(R.id.tv_invite_integration)
    TextView tv_invite_integration;
    @Bind(R.id.tv_share_integration)
    TextView tv_share_integration;
    @Bind(R.id.layout_shopping_integration)
    LinearLayout layout_shopping_integration;
    @Bind(R.id.layout_invite_integration)
    LinearLayout layout_invite_integration;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "我的积分";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the caller's value at once; a later sumIntegral reply overwrites it.
        tv_integration.setText(getIntent().getStringExtra("integration"));
        layout_shopping_integration.setOnClickListener(this);
        layout_invite_integration.setOnClickListener(this);
        // Load-more is disabled, and onMoreAsked is left empty, so the whole detail list comes
        // from a single checkPointsDetails reply.
        hasMoreload(false);
    }

    /**
     * @param integration 总积分；积分变化时 RESULT_OK（请求码 112）
     */
    public static void launch(Fragment fragment, String integration) {
        Intent intent = new Intent(fragment.getActivity(), IntegrationActivity.class);
        intent.putExtra("integration", integration);
        fragment.startActivityForResult(intent, 112);
    }

    @Override
    public void onRefresh() {
        setNoShowDialog(true);
        // Both the total and the details are requested on every refresh, and each reply is handled
        // separately in onRequestEnd.
        reSetSumIntegral();
        doGet(FitCode.checkPointsDetails, "appInterfaceSrv.checkPointsDetails");
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (code == FitCode.sumIntegral && success) {
            // Every successful total update sets RESULT_OK, so the launching fragment sees
            // RESULT_OK under request code 112 even when the value is unchanged.
            tv_integration.setText(SUMINTEGRAL + "");
            setResult(Activity.RESULT_OK);
        } else if (code == FitCode.checkPointsDetails) {
            // The spinner stops on every details reply, successful or not, so a failed request
            // does not leave it spinning. A failure keeps the previous labels and rows.
            super_rc.setRefreshing(false);
            if (success) {
                tv_sign_in_integration.setText(result.getString("checkIn"));
                tv_shopping_integration.setText(result.getString("shopping"));
                tv_invite_integration.setText(result.getString("invite"));
                tv_share_integration.setText(result.getString("share"));
                // The rows replace the list entirely each time, in line with the disabled paging.
                recycleBaseAdapter.replaceAll(JSON.parseArray(result.getString("item"), SignUpData.class));
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == layout_shopping_integration) {
            // Passes the label's current text, so the detail screen shows the last loaded value,
            // or the layout's default text if no reply has arrived yet.
            ShoppingIntegrationActivity.launch(this, tv_shopping_integration.getText().toString());
        } else if (view == layout_invite_integration) {
            InviteIntegrationActivity.launch(this, tv_invite_integration.getText().toString());
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
    }

    @Override
    public int getItemViewType(int position) {
        // There is one row type; createItemHolder ignores viewType and always builds an
        // IntegrationViewHolder.
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new IntegrationViewHolder(LayoutInflater.from(this).inflate(R.layout.item_integration_detial, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object data, int position) {
        ((IntegrationViewHolder) holder).setData((SignUpData) data);
    }

    class IntegrationViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_integration)
        TextView tv_integration;

        public IntegrationViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(SignUpData data) {
            tv_date.setText(data.getDate());
            tv_name.setText(data.getName());
            // Obtained points are shown with a leading plus sign, so 5 becomes "+5".
            tv_integration.setText("+" + data.getObtained());
        }
    }
}
