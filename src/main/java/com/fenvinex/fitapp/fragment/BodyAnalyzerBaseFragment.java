/*
 * Shows one body-composition report. initData reads an optional createdate argument, sends the
 * bodyComposition request with or without that date, queues a scroll to the top and registers the
 * two thumbnails for clicks. onRequestEnd fills sixteen text views from the response's "items"
 * object and loads up to two thumbnails. onClick opens the tapped thumbnail in a full-size viewer.
 * The imgs list links the response handler to the click handler.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;

import valsaria.activity.BaseActivity;
import valsaria.activity.ShowBigPicActivity;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BodyAnalyzerBaseFragment extends FitBaseFragment {

    @Bind(R.id.scollView)
    ScrollView scollView;
    @Bind(R.id.tv_check_date)
    TextView tv_check_date;
    @Bind(R.id.tv_metabolism)
    TextView tv_metabolism;
    @Bind(R.id.tv_skeletalmuscle)
    TextView tv_skeletalmuscle;
    @Bind(R.id.tv_blood)
    TextView tv_blood;
    @Bind(R.id.tv_fatcontent)
    TextView tv_fatcontent;
    @Bind(R.id.tv_muscleweight)
    TextView tv_muscleweight;
    @Bind(R.id.tv_whr)
    TextView tv_whr;
    @Bind(R.id.tv_obesityrate)
    TextView tv_obesityrate;
    @Bind(R.id.tv_bmi)
    TextView tv_bmi;
    @Bind(R.id.tv_vfa)
    TextView tv_vfa;
    @Bind(R.id.tv_healthgrade)
    TextView tv_healthgrade;
    @Bind(R.id.tv_visceralfat)
    TextView tv_visceralfat;
    @Bind(R.id.iv_1)
    ImageView iv_1;
    @Bind(R.id.iv_2)
    ImageView iv_2;

    /**
     * Date of the report to request. It stays null when there are no arguments.
     */
    private  String createdate;
    /**
     * Stays null until a successful bodyComposition response. onClick checks for this, so taps
     * before the data arrives do nothing.
     */
    private ArrayList<String> imgs;
    @Bind(R.id.tv_weight)
    TextView tv_weight;
    @Bind(R.id.tv_bodyFat)
    TextView tv_bodyFat;
    @Bind(R.id.tv_bodyFatRate)
    TextView tv_bodyFatRate;
    @Bind(R.id.tv_waistCircumference)
    TextView tv_waistCircumference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // BodyAnalyzerFragment.newInstance sets no arguments, so in that subclass createdate stays
        // null.
        if(getArguments()!=null){
            createdate = getArguments().getString("createdate");
        }
        getCheckData();
        // Posting defers the scroll until after the pending layout pass, and scrolling to (0,0)
        // puts the view back at its top.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                scollView.scrollTo(0,0);
            }
        });
        // Both thumbnails send their clicks to this fragment's onClick, which tells them apart by
        // identity.
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setTitle(BaseAttribute baseAttribute) {
        baseAttribute.mHasTitle =false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView =inflater.inflate(R.layout.fragment_bodyanalyze_base,null);
    }

    public static BodyAnalyzerBaseFragment newInstance(String createdate) {
        BodyAnalyzerBaseFragment newFragment = new BodyAnalyzerBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("createdate",createdate);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    private void getCheckData() {
        // TextUtils.isEmpty treats null and "" the same, so either value sends the request without
        // a createdate parameter.
        if(!TextUtils.isEmpty(createdate)){
            doGet(FitCode.bodyComposition, "appInterfaceSrv.bodyComposition", new BaseActivity.Parma() {
                @Override
                public void addParma(HashMap<String, Object> requestParma) {
                    requestParma.put("createdate",createdate);
                }
            });
        }else{
            doGet(FitCode.bodyComposition, "appInterfaceSrv.bodyComposition");
        }
    }


    @Override
    public void onRequestEnd(int dialect, boolean rightResult, String requestId, JSONObject jObj) throws JSONException  {
        super.onRequestEnd(dialect, rightResult, requestId, jObj);
        if (dialect == FitCode.bodyComposition) {
            if(rightResult){
                // getJSONObject and getString throw JSONException when a key is absent, and this
                // method lets that exception propagate.
                JSONObject dataObject = jObj.getJSONObject("items");
                tv_check_date.setText(dataObject.getString("Time"));
                tv_metabolism.setText(dataObject.getString("metabolism"));
                tv_skeletalmuscle.setText(dataObject.getString("skeletalmuscle"));
                tv_blood.setText(dataObject.getString("blood"));
                tv_fatcontent.setText(dataObject.getString("fatcontent"));
                tv_muscleweight.setText(dataObject.getString("muscleweight"));
                tv_whr.setText(dataObject.getString("WHR"));
                tv_obesityrate.setText(dataObject.getString("obesityrate"));
                tv_bmi.setText(dataObject.getString("BMI"));
                tv_vfa.setText(dataObject.getString("vfa"));
                tv_healthgrade.setText(dataObject.getString("healthgrade"));
                tv_visceralfat.setText(dataObject.getString("visceralfat"));

                tv_weight.setText(dataObject.getString("weight"));
                tv_bodyFat.setText(dataObject.getString("bodyFat"));
                tv_bodyFatRate.setText(dataObject.getString("bodyFatRate"));
                tv_waistCircumference.setText(dataObject.getString("waistCircumference"));
                // The "img" value is a JSON array text that fastjson parses into strings. These
                // are copied into an ArrayList, which ShowBigPicActivity.launch takes.
                imgs = new ArrayList<>(JSON.parseArray(dataObject.getString("img"),String.class));
                // With three images, iv_1 gets the first and iv_2 the second, and the rest are not
                // shown. With one image, iv_2 is hidden but keeps its space because INVISIBLE does
                // not remove it from layout.
                if(imgs.size()>0){
                    ((FitBaseActivity)mActivity).loadUrlThumbImage(iv_1,imgs.get(0));
                    if(imgs.size()>1){
                        ((FitBaseActivity)mActivity).loadUrlThumbImage(iv_2,imgs.get(1));
                    }else{
                        iv_2.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap on iv_2 opens the viewer only when a second image exists, which matches the case
        // where iv_2 is made INVISIBLE.
        if(imgs!=null && imgs.size()>0){
            if(v== iv_1){
                // Passes the whole list with a start index of 0 or 1, plus the tapped view, so the
                // viewer opens at the matching image.
                ShowBigPicActivity.launch(mActivity,imgs,0,v);
            }else if(v==iv_2 && imgs.size()>1){
                ShowBigPicActivity.launch(mActivity,imgs,1,v);
            }
        }
    }
}
