/*
 * Shows the invite points screen: the total passed in by launch, two per-source totals, and a list
 * of per-friend rows. onRefresh requests the invite points, and onRequestEnd fills the two totals
 * and replaces the list rows from the JSON reply. Tapping the title's right view requests the rule
 * text with flag 3, and the reply is shown in a dialog through the same onRequestEnd. Rows are
 * built by createItemHolder and filled by onBindViewHolder through IntegrationViewHolder.setData.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.model.InviteIntegrationData;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//积分详情
public class InviteIntegrationActivity extends IntegrationBaseActivity {
    @Bind(R.id.tv_integration)
    TextView tv_integration;
    @Bind(R.id.tv_integration_by_friend)
    TextView tv_integration_by_friend;
    @Bind(R.id.tv_integration_by_friend_shopping)
    TextView tv_integration_by_friend_shopping;
    /**
     * Text from the "integration" extra, shown unchanged; it is null if the activity was started
     * without that extra.
     */
    private String integration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        integration=getIntent().getStringExtra("integration");
        tv_integration.setText(integration);

    }

    /**
     * Starts this screen with the total text and an int extra "type" of 3. This class itself never
     * reads "type".
     */
    public static void launch(Activity activity ,String integration){
        Intent intent = new Intent(activity, InviteIntegrationActivity.class);
        intent.putExtra("integration",integration);
        intent.putExtra("type",3);
        activity.startActivity(intent);    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

    }

    /**
     * The reply comes back to onRequestEnd under FitCode.invitePoints; unlike the rule request, no
     * extra parameters are added.
     */
    @Override
    public void onRefresh() {
        hasMoreload(false);
        setNoShowDialog(true);
        doGet(FitCode.invitePoints,"appInterfaceSrv.invitePoints");
    }

    /**
     * Runs for both requests; on failure neither branch runs, so only the superclass handling
     * applies. The response must have the keys it reads, because getString throws JSONException
     * for a missing key and this method lets it propagate.
     */
    @Override
    public void onRequestEnd(final int requestCode, boolean success, String errorMessage, JSONObject response) throws JSONException {
        super.onRequestEnd(requestCode, success, errorMessage, response);
        if (requestCode==FitCode.invitePoints&&success){
            tv_integration_by_friend.setText(response.getString("registered"));
            tv_integration_by_friend_shopping.setText(response.getString("shopping"));
            // "item" holds a JSON array string, parsed into InviteIntegrationData objects;
            // replaceAll swaps the whole list, so a refresh never appends duplicates.
            List<InviteIntegrationData> inviteIntegrationDatas=JSON.parseArray(response.getString("item"),InviteIntegrationData.class);
            recycleBaseAdapter.replaceAll(inviteIntegrationDatas);
        }else if (FitCode.integralDescription==requestCode&&success){
            // The rule text is shown left-aligned in a dialog with only an OK button.
            String rule=response.getString("rule");
            new NormalDialog(this).setTitle("邀请好友积分说明").setGravity(Gravity.LEFT).setMsg(rule).setNoCancel().setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }
    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        // flag 3 is sent with the description request; the reply arrives in onRequestEnd under
        // FitCode.integralDescription.
        doGet(FitCode.integralDescription, "appInterfaceSrv.integralDescription", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("flag", 3);
            }
        });
    }
    @Override
    public int getItemViewType(int position) {
        // With one view type, every row is created by createItemHolder as an
        // IntegrationViewHolder.
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row its layout params without
        // adding it, since the list attaches it later.
        return new IntegrationViewHolder(LayoutInflater.from(this).inflate(R.layout.item_invite_integration_detial,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object data, int position) {
        // Both casts rely on the adapter holding only parsed InviteIntegrationData and only
        // IntegrationViewHolder rows; any other type throws ClassCastException.
        IntegrationViewHolder integrationViewHolder= (IntegrationViewHolder) holder;
        integrationViewHolder.setData((InviteIntegrationData) data);
    }
    class IntegrationViewHolder extends BaseRecycleViewHolder{
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_invite)
        TextView tv_invite;
        @Bind(R.id.tv_shopping)
        TextView tv_shopping;
        @Bind(R.id.tv_total)
        TextView tv_total;

        public IntegrationViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Copies the name and the three point values of one friend into the row's four TextViews.
         */
        public void setData(InviteIntegrationData data){
            tv_name.setText(data.getName());
            tv_invite.setText(data.getRegisteredPoints());
            tv_shopping.setText(data.getBuyPoints());
            tv_total.setText(data.getObtained());

        }
    }
}
