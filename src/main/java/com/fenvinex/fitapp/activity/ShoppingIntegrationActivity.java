/*
 * Shows the user's shopping-points screen. The launcher passes the balance as an intent extra, and
 * it is shown directly. A refresh fetches the purchase records and replaces the list with them.
 * Tapping the title's right view fetches the points rules, and onRequestEnd shows them in a
 * left-aligned dialog that has no cancel choice. Each row shows the record's date, purchase value
 * and points earned.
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
import com.fenvinex.fitapp.model.ShoppingIntegrationData;

import valsaria.adapter.BaseRecycleViewHolder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingIntegrationActivity extends IntegrationBaseActivity {
    /**
     * Holds the activity's own balance view; the row holder has a separate field of the same name
     * bound inside each row.
     */
    @Bind(R.id.tv_integration)
    TextView tv_integration;
    private String integration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra holds whatever string launch passed; it is null when started without it.
        integration=getIntent().getStringExtra("integration");
        tv_integration.setText(integration);
    }

    public static void launch(Activity activity,String integration){
        Intent intent=new Intent(activity,ShoppingIntegrationActivity.class);
        intent.putExtra("integration",integration);
        intent.putExtra("type",1);
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Paging is turned off on each refresh, and onMoreAsked does nothing.
        hasMoreload(false);
        setNoShowDialog(true);
        doGet(FitCode.buyPoints,"appInterfaceSrv.buyPoints");
    }


    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        // The item field of the buyPoints response is parsed as a JSON array of records and
        // replaces the whole list.
        if(code==FitCode.buyPoints && success){
            List<ShoppingIntegrationData> shoppingIntegrationDatas= JSON.parseArray(result.getString("item"),ShoppingIntegrationData.class);
            recycleBaseAdapter.replaceAll(shoppingIntegrationDatas);
        }else if(FitCode.integralDescription==code&&success){
            // The rule text is shown as is in a left-aligned dialog; its OK listener does nothing
            // extra.
            String rule=result.getString("rule");
            new NormalDialog(this).setTitle("购物积分说明").setGravity(Gravity.LEFT).setMsg(rule).setNoCancel().setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();

        }
    }

    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        doGet(FitCode.integralDescription, "appInterfaceSrv.integralDescription", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                // The description request always carries flag 1.
                request.put("flag", 1);
            }
        });
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses one layout, matching the single view type returned above.
        return new IntegrationViewHolder(LayoutInflater.from(this).inflate(R.layout.item_shopping_integration_detial,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, int position) {
        IntegrationViewHolder integrationViewHolder=(IntegrationViewHolder) holder;
        integrationViewHolder.setData((ShoppingIntegrationData) object);
    }

    class IntegrationViewHolder extends BaseRecycleViewHolder{
        @Bind(R.id.tv_date)
        TextView tv_date;

        @Bind(R.id.tv_buy)
        TextView tv_buy;

        @Bind(R.id.tv_integration)
        TextView tv_integration;
        public IntegrationViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The three getters' values are written straight into the row's text views in the order
         * date, amount, obtained.
         */
        public void setData(ShoppingIntegrationData shoppingIntegrationData) {
            tv_date.setText(shoppingIntegrationData.getCreatedate());
            tv_buy.setText(shoppingIntegrationData.getAmount());
            tv_integration.setText(shoppingIntegrationData.getObtained());
        }
    }

}
