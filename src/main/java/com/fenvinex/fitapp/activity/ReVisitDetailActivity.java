/*
 * Shows one follow-up visit passed in the intent and lets the patient pick and confirm one of the
 * offered times. setData fills the text from the visit's status, role and fixed time and clears
 * selectAble once a time is fixed; onCreate then splits the offered times into a list that this
 * activity renders through CommonBaseAdapter callbacks. Tapping a row stores selectPosition and
 * redraws the check marks, tv_ok asks for confirmation and sends the chosen time, and a successful
 * reply returns RESULT_OK to the caller and closes the screen.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.dialog.ReferralDialog;
import com.fenvinex.fitapp.model.ReVisit;

import valsaria.activity.BaseActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
复诊安排详情
 */
public class ReVisitDetailActivity extends FitBaseActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_status1)
    TextView tv_status1;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @Bind(R.id.tv_doctor_position)
    TextView tv_doctor_position;
    @Bind(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @Bind(R.id.tv_hospital_name2)
    TextView tv_hospital_name2;
    @Bind(R.id.tv_intorduce)
    TextView tv_intorduce;
    @Bind(R.id.lv_revisit_time)
    ListView lv_revisit_time;
    private ReVisit reVisit;
    @Bind(R.id.tv_doctor)
    TextView tv_doctor;
    @Bind(R.id.tv_confirm_time)
    TextView tv_confirm_time;
    @Bind(R.id.tv_hospital_address)
    TextView tv_hospital_address;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    private String doctor;
    /**
     * Index into timeList of the tapped row, read by onClick and by each row's check icon.
     */
    private int selectPosition =-1;//-1未选择
    private ArrayList<String> timeList;
    /**
     * Cleared by setData when a fixed time already exists; read by onCreate and by each row
     * holder.
     */
    private boolean selectAble=true;//可选 可确认

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reVisit = (ReVisit) getIntent().getSerializableExtra("reVisit");
        // Must run before the adapter and the tv_ok listener are set up, because it may clear
        // selectAble, which both read.
        setData();
        timeList = new ArrayList<>();
        final CommonBaseAdapter commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv_revisit_time.setAdapter(commonBaseAdapter);
        lv_revisit_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row can be tapped even when selectAble is false; notifyDataSetChanged makes
                // updateView redraw each visible row's icon.
                selectPosition=position;
                commonBaseAdapter.notifyDataSetChanged();
            }
        });
        // Example: "9:00,14:00" gives two rows, while a value with no comma gives one row, even if
        // empty. A null optional time throws here.
        if(reVisit.getOptionalTime().contains(",")){
            String[] times = reVisit.getOptionalTime().split(",");
            for (int i = 0; i < times.length; i++) {
                timeList.add(times[i]);
            }
        }else{
            timeList.add(reVisit.getOptionalTime());
        }
        commonBaseAdapter.replaceAll(timeList);
        // With a fixed time already set, tv_ok gets no listener, so nothing can be confirmed
        // again.
        if(selectAble){
            tv_ok.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view == tv_ok){
            if(selectPosition!=-1){
                // The dialog shows the chosen time; the request is sent only from its OK button.
                ReferralDialog referralDialog = new ReferralDialog(this);
                referralDialog.setMsg(timeList.get(selectPosition)).setOKClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // timeList and selectPosition are read when the request is built, so the
                        // time sent is the row selected at that moment; the reply arrives in
                        // onRequestEnd under the same code.
                        doGet(FitCode.referralConfirmation, "appInterfaceSrv.referralConfirmation", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> request) {
                                request.put("infoid",reVisit.getInfoid());
                                request.put("time",timeList.get(selectPosition));
                            }
                        });
                    }
                }).show();
            }else{
               // Without a chosen row, only a notice dialog with a single OK button appears and no
               // request is sent.
               new NormalDialog(this).setMsg( "您的复诊时间还未确定，请先确定").setNoCancel().setOKClick(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {

                   }
               },"好的").show();
            }
        }
    }

    /**
     * 请求结束
     */
    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // Failures and other request codes get only the base class handling.
        if (code== FitCode.referralConfirmation&&success) {
            // launch opened this screen with request code 2333, so the caller sees RESULT_OK for
            // that code.
            setResult(RESULT_OK);
            mToastManager.show("回复成功");
            finish();
        }
    }

    private void setData() {
        String status = reVisit.getStatus();
        // Maps the status code to display text; NEW and PRE_ARRANGE keep tv_ok visible, the other
        // three hide it, and an unknown status changes nothing. status must not be null.
        if(status.equals("NEW")){
            tv_status.setText("待确认");
            tv_status1.setText("请尽快确认最终复诊时间");
        }else if(status.equals("PRE_ARRANGE")){
            tv_status.setText("待安排");
        }else if(status.equals("PRE_SERVING")){
            tv_status.setText("未复诊");
            tv_status1.setText("您已确认复诊时间，请如期复诊");
            tv_ok.setVisibility(View.GONE);
        }else if(status.equals("PRE_FEEDBACK")){
            tv_status.setText("待反馈");
            tv_ok.setVisibility(View.GONE);
        }else if(status.equals("DONE")){
            tv_status.setText("已完成");
            tv_status1.setText("您的复诊已完成");
            tv_ok.setVisibility(View.GONE);
        }
        // Role 1 gets the green badge and the physician label; every other role gets the red badge
        // and the dietitian label.
        if(reVisit.getRole()==1){
            tv_doctor_position.setBackgroundColor(ContextCompat.getColor(this,R.color.green_693));
            doctor = "医师";
        }else{
            tv_doctor_position.setBackgroundColor(ContextCompat.getColor(this,R.color.red_f18181));
            doctor = "营养师";
        }
        tv_doctor_position.setText(doctor);
        // A fixed time turns the list into a read-only display: the header text changes and
        // selectAble becomes false.
        if(!TextUtils.isEmpty(reVisit.getFixOptionalTime())){
            tv_confirm_time.setText("您确定的复诊时间："+reVisit.getFixOptionalTime());
            tv_confirm_time.setVisibility(View.VISIBLE);
            tv_doctor.setText(doctor+"所提供的可复诊时间:");
            selectAble=false;
        }
        loadUrlImage(iv_head,reVisit.getHeadurl());
        tv_doctor_name.setText(reVisit.getDoctorName());
        tv_hospital_name.setText(reVisit.getHospital());
        tv_hospital_name2.setText(reVisit.getHospital());
        tv_intorduce.setText(reVisit.getSummary());
        tv_hospital_address.setText(reVisit.getAddress());
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "复诊安排详情";
    }
    public static void launch(Activity openingActivity, ReVisit reVisit) {
        Intent intent = new Intent(openingActivity,ReVisitDetailActivity.class);
        intent.putExtra("reVisit",reVisit);
        openingActivity.startActivityForResult(intent,2333);
    }

    @Override
    public View createItemView() {
        // Inflated with no parent, so the root layout params of the item layout are not applied
        // from a parent.
        return LayoutInflater.from(this).inflate(R.layout.item_revisit_time, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new SelctTimeViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // A new row is inflated only when there is no view to recycle; otherwise convertView is
        // reused.
        return convertView == null;
    }

    class SelctTimeViewHolder extends ViewHolder{
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.iv_select)
        ImageView iv_select;

        public SelctTimeViewHolder(View itemView) {
            super(itemView);
            // selectAble is read once per holder; setData has already set it, so hidden icons stay
            // hidden on every row.
            iv_select.setVisibility(selectAble?View.VISIBLE:View.INVISIBLE);
        }

        @Override
        public void updateView(Object object, int position) {
            tv_time.setText((String)object);
            // Only the row at selectPosition shows the red check; recycled rows are reset to the
            // gray circle.
            if (selectPosition==position) {//若选中
                iv_select.setImageResource(R.mipmap.icon_red_gou);
            } else {//未选中
                iv_select.setImageResource(R.drawable.bg_gray_circle);
            }
        }
    }
}
