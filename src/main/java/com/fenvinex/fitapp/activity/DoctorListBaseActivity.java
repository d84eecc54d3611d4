/*
 * Lists doctors a user can book for one order type, with a search box that filters the loaded list
 * locally. launch passes a role number and an order type. onInitAttribute sets the layout and
 * title from the order type, and onRefresh asks for the list with role and reservationClass.
 * onRequestEnd keeps the full list in experts for the filter to use. Tapping a row sends a
 * reservation check for that doctor; if the reply accepts it, OrderTimeActivity opens with the
 * order type and waiterId, otherwise a toast explains that booking is refused.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Expert;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医师列表基类
 */
public class DoctorListBaseActivity extends RecylerActivity {
    /**
     * Role value taken from the doctorType extra, 0 when the extra is absent, and sent unchanged
     * as the role parameter.
     */
    private int doctorType;
    public String orderType;
    /**
     * The full list from the last reservationList reply; null until that reply arrives. The search
     * filter builds subsets from it, so clearing the box can restore every row.
     */
    private List<Expert> experts;
    /**
     * Doctor id of the row tapped most recently. It is written while the reservation request is
     * built and read in onRequestEnd to open the time picker.
     */
    private long waiterId;
    @Bind(R.id.et_search) EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doctorType=getIntent().getIntExtra("doctorType",0);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering waits until a list has loaded. The query is trimmed and matched as a
                // case-sensitive substring of the name or the hospital name, so typing " Li "
                // keeps a doctor whose name contains Li. Empty or blank text puts the full list
                // back.
                if(experts!=null&&experts.size()>0){
                    if(!TextUtils.isEmpty(s.toString().trim())){
                        List<Expert> searchExperts=new ArrayList<>();
                        for (Expert expert:experts){
                            if(expert.getName().contains(s.toString().trim())||expert.getHospitalName().contains(s.toString().trim())){
                                searchExperts.add(expert);
                            }
                        }
                        recycleBaseAdapter.replaceAll(searchExperts);
                    }else recycleBaseAdapter.replaceAll(experts);
                }
            }
        });
    }

    /**
     * Both extras are needed: onInitAttribute calls equals on orderType, and doctorType becomes
     * the role parameter.
     */
    public static void launch(Activity activity,int doctorType,String orderType){
        Intent intent=new Intent(activity,DoctorListBaseActivity.class);
        intent.putExtra("doctorType",doctorType);
        intent.putExtra("orderType",orderType);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Points the base class to a layout that contains et_search as well as the list, which the
        // view binder requires.
        ba.mActivityLayoutId=R.layout.activity_doctorlistbase;
        orderType=getIntent().getStringExtra("orderType");
        // orderType is compared with OrderTypeActivity's constants; a value matching none of them
        // leaves the title as the base class set it.
        if(orderType.equals(OrderTypeActivity.typeClinic)){
            ba.mTitleText="门诊预约";
        }else if(orderType.equals(OrderTypeActivity.typeVideo)){
            ba.mTitleText="视频预约";
        }else if(orderType.equals(OrderTypeActivity.typeVoice)){
            ba.mTitleText="语音预约";
        }
    }

    @Override
    public void onRefresh() {
        doGet(FitCode.reservationList,"appInterfaceSrv.reservationList", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("role",doctorType);
                // Maps the order type to reservationClass: clinic sends 2, video 1 and voice 0.
                // Any other type sends no reservationClass at all.
                if(orderType.equals(OrderTypeActivity.typeClinic)){
                    request.put("reservationClass",2);
                }else if(orderType.equals(OrderTypeActivity.typeVideo)){
                    request.put("reservationClass",1);
                }else if(orderType.equals(OrderTypeActivity.typeVoice)){
                    request.put("reservationClass",0);
                }
            }
        });
        // Paging is off because one request returns the whole list; onMoreAsked is left empty.
        hasMoreload(false);
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if(code==FitCode.reservationList){
            if(success){
                // Stored as well as shown, so a later search can filter against the complete list.
                experts= JSON.parseArray(result.getString("item"), Expert.class);
                recycleBaseAdapter.replaceAll(experts);
            }
        }else if(code==FitCode.reservation){
            if(success){
                // A status of 1 opens the time picker for the tapped doctor. Any other status only
                // shows a toast, and the user stays on the list.
                if(result.getInt("status")==1){
                    OrderTimeActivity.launch(this,orderType,waiterId);
                }else{
                    mToastManager.show("您的营养师/医师 暂时不接受预约");
                }
            }
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int type) {
        return new DoctorViewHolder(LayoutInflater.from(this).inflate(R.layout.item_doctor,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, final Object object, int position) {
        DoctorViewHolder doctorViewHolder= (DoctorViewHolder) holder;
        doctorViewHolder.setData((Expert) object);
        // The listener is set again on every bind, so it captures the Expert shown in the row at
        // that moment. A tap first asks the server whether this doctor accepts the order type.
        doctorViewHolder.mItemVivew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGet(FitCode.reservation,"appInterfaceSrv.reservation",new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        // waiterId is set inside addParma, when the request is built. A second tap
                        // before the first reply arrives overwrites it, and onRequestEnd then uses
                        // the newer id.
                        waiterId=((Expert)object).getDoctorId();
                        request.put("waiterId",waiterId);
                        request.put("type",orderType);
                    }
                });
            }
        });
    }

    class DoctorViewHolder extends BaseRecycleViewHolder{
        @Bind(R.id.tv_name) TextView tv_name;
        @Bind(R.id.tv_office) TextView tv_office;
        @Bind(R.id.tv_hospital_name) TextView tv_hospital_name;
        @Bind(R.id.iv_head) ImageView iv_head;
        @Bind(R.id.tv_doctor_position) TextView tv_doctor_position;
        /**
         * Keeps the row view so that onBindViewHolder can attach a click listener to it on each
         * bind.
         */
        public final View mItemVivew;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            mItemVivew=itemView;
        }

        public void setData(Expert expert) {
            loadUrlImage(iv_head,expert.getHeadUrl());
            // Role 1 gets the green badge and a department line. Other roles get the red badge,
            // and their department line is set to GONE so it takes up no space in recycled rows.
            if(expert.getRole()==1){
                tv_doctor_position.setBackgroundColor(ContextCompat.getColor(DoctorListBaseActivity.this,R.color.green_693));
            }else tv_doctor_position.setBackgroundColor(ContextCompat.getColor(DoctorListBaseActivity.this,R.color.red_f18181));
            tv_doctor_position.setText(expert.getPosition());
            if(expert.getRole()==1){
                tv_office.setVisibility(View.VISIBLE);
                tv_office.setText("科室："+expert.getDepartment());
            }else{
                tv_office.setVisibility(View.GONE);
            }
            tv_hospital_name.setText("医院："+expert.getHospitalName());
            tv_name.setText(expert.getName());
        }
    }
}
