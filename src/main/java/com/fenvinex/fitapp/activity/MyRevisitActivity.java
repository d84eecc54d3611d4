/*
 * Screen that lists the user's revisit arrangements. onCreate wires a vertical RecyclerView to a
 * RecycleBaseAdapter, which calls back into this activity for view types, holder creation and
 * binding, and then requests the list. onRequestEnd parses the reply and replaces the adapter's
 * items, and onActivityResult requests the list again after a child screen returns RESULT_OK. Each
 * row is a ReVisitViewHolder whose setDate turns one ReVisit into labels, colours, an avatar and a
 * click that opens its detail screen. The title bar gets a right-side icon that opens a fixed
 * notice dialog.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.model.ReVisit;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.model.BaseAttribute;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRevisitActivity extends FitBaseActivity implements RecycleBaseAdapter.CommonBaseAdaperInterface {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the rows shown; it is created in onCreate and refilled by replaceAll on each
     * successful reply.
     */
    private RecycleBaseAdapter recycleBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must leave recyclerView bound, because it is used straight after this
        // call.
        super.onCreate(savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recycleBaseAdapter = new RecycleBaseAdapter(0);
        // Set before the adapter is attached, so the adapter can reach getItemViewType,
        // createItemHolder and onBindViewHolder as soon as the list lays out.
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        recyclerView.setAdapter(recycleBaseAdapter);
        addTitleRightImageView(R.mipmap.icon_white_ask);
        // Starts the list request; its reply comes back through onRequestEnd with
        // FitCode.myReferral as requestCode.
        doGet(FitCode.myReferral, "appInterfaceSrv.myReferral");

    }

    @Override
    public void onRequestEnd(int requestCode, boolean success, String msg, JSONObject json) throws JSONException {
        super.onRequestEnd(requestCode, success, msg, json);
        // Replies to other requests, and failed replies, leave the current rows as they are.
        if (requestCode == FitCode.myReferral && success) {
            // The item field holds a JSON array, and fastjson maps each element to a ReVisit; an
            // array of three objects gives three rows.
            List<ReVisit> reVisitList = JSON.parseArray(json.getString("item"), ReVisit.class);
            recycleBaseAdapter.replaceAll(reVisitList);
        }
    }

    @Override
    public void onTitleRightViewClick(View view) {
        super.onTitleRightViewClick(view);
        String msg = "1.	复诊预约均为您的营养师或医师为您准备的复诊安排。\n\n2.	如有“待处理”的复诊安排。请点击查看确认复诊时间。如与您的空闲时间不匹配，请尽快联系您的营养师或医师说明情况\n\n3.	如您已经确认了复诊时间，请按时就诊。如有时间变动，请提前1个工作日向您的营养师或医师说明。\n\n4.	如患者原因，未及时告知营养师或医师其无法按时就诊。视为自动放弃复诊预约。如多次确认复诊后，未按时前来。营养师或医师可根据情况，不再安排复诊。";
        new NormalDialog(this)
                .setTitle("我的复诊安排")
                .setGravity(Gravity.LEFT)
                .setMsg(msg)
                .setNoCancel()
                .setOKClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, "好的").show();
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "我的复诊安排";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns RESULT_OK triggers a fresh fetch, whatever requestCode it
        // was started with.
        if (resultCode == RESULT_OK) {
            doGet(FitCode.myReferral, "appInterfaceSrv.myReferral");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so createItemHolder can ignore viewType.
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against viewGroup without attaching, because the RecyclerView attaches its rows
        // itself.
        return new ReVisitViewHolder(LayoutInflater.from(this).inflate(R.layout.item_revisit, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder baseRecycleViewHolder, Object object, int position) {
        // Both casts hold because createItemHolder only makes ReVisitViewHolder, and the shown
        // code fills the adapter only with ReVisit lists in onRequestEnd.
        ReVisitViewHolder holder = (ReVisitViewHolder) baseRecycleViewHolder;
        holder.setDate((ReVisit) object);
    }

    class ReVisitViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.tv_doctor_type)
        TextView tv_doctor_type;
        @Bind(R.id.tv_state)
        TextView tv_state;
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.tv_re_visit_time)
        TextView tv_re_visit_time;
        @Bind(R.id.tv_doctor_name)
        TextView tv_doctor_name;
        @Bind(R.id.tv_doctor_position)
        TextView tv_doctor_position;
        @Bind(R.id.tv_hospital_name)
        TextView tv_hospital_name;
        @Bind(R.id.layout_revisit)
        LinearLayout layout_revisit;

        public ReVisitViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Recycled holders keep the previous row's values, so each view is rewritten here. The one
         * exception is a status outside the five known codes, which leaves tv_state as it was.
         */
        public void setDate(final ReVisit reVisit) {
            // Role 1 gets physician labels on green_693; any other role value, such as 0 or 2,
            // gets nutritionist labels on red_f18181.
            if (reVisit.getRole() == 1) {
                tv_doctor_type.setBackgroundColor(ContextCompat.getColor(MyRevisitActivity.this, R.color.green_693));
                tv_doctor_position.setBackgroundColor(ContextCompat.getColor(MyRevisitActivity.this, R.color.green_693));
                tv_doctor_type.setText("医师安排");
                tv_doctor_position.setText("医师");
            } else {
                tv_doctor_type.setBackgroundColor(ContextCompat.getColor(MyRevisitActivity.this, R.color.red_f18181));
                tv_doctor_position.setBackgroundColor(ContextCompat.getColor(MyRevisitActivity.this, R.color.red_f18181));
                tv_doctor_type.setText("营养师安排");
                tv_doctor_position.setText("营养师");
            }

            String status = reVisit.getStatus();
            if (status.equals("NEW")) {
                tv_state.setText("待确认");
            } else if (status.equals("PRE_ARRANGE")) {
                tv_state.setText("待安排");
            } else if (status.equals("PRE_SERVING")) {
                tv_state.setText("未复诊");
            } else if (status.equals("PRE_FEEDBACK")) {
                tv_state.setText("待反馈");
            } else if (status.equals("DONE")) {
                tv_state.setText("已完成");
            }
            loadUrlImage(iv_head, reVisit.getHeadurl());
            // An empty or null fixed time shows a prompt in red_f44 instead of the time in b5.
            if (!TextUtils.isEmpty(reVisit.getFixOptionalTime())) {
                tv_re_visit_time.setText(reVisit.getFixOptionalTime());
                tv_re_visit_time.setTextColor(ContextCompat.getColor(MyRevisitActivity.this, R.color.b5));
            } else {
                tv_re_visit_time.setText("未选择前往选择");
                tv_re_visit_time.setTextColor(ContextCompat.getColor(MyRevisitActivity.this, R.color.red_f44));
            }
            tv_doctor_name.setText(reVisit.getDoctorName());
            tv_hospital_name.setText(reVisit.getHospital());
            // A new listener on each bind captures this row's reVisit, so a recycled row opens the
            // item it currently shows.
            layout_revisit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReVisitDetailActivity.launch(MyRevisitActivity.this, reVisit);
                }
            });

        }
    }

    /**
     * Starts this screen from the given activity with no extras; the list is loaded in onCreate.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyRevisitActivity.class);
        activity.startActivity(intent);
    }
}
