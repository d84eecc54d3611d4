/*
 * Shows one month of check-ins as a grid of day cells. onCreate reads the month string createdate
 * from the arguments, attaches an adapter that calls back here for item views and holders, and
 * requests that month's record. onRequestEnd parses the signed days. setData then builds a 35-cell
 * list of leading blanks, numbered days and trailing blanks, and DataViewHolder draws each cell,
 * highlighting today in the current month.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;

import valsaria.activity.BaseActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInFragment extends FitBaseFragment implements CommonBaseAdapter.CommonBaseAdaperInterface {
    @Bind(R.id.gv)
    GridView         gv;
    private String                       createdate;
    private CommonBaseAdapter<signData>  commonBaseAdapter;
    private List<signData>                       monthDatas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            createdate = getArguments().getString("createdate");
        }
        commonBaseAdapter = new CommonBaseAdapter<>();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        gv.setAdapter(commonBaseAdapter);
        // The grid gets its cells only when the reply reaches onRequestEnd.
        reSetData();
    }
    @Override
    protected void initData() {

    }

    @Override
    public void onRequestEnd(int requestTag, boolean success, String message,
                             JSONObject result) throws JSONException {
        super.onRequestEnd(requestTag, success, message, result);
        if(requestTag ==  FitCode.checkInRecord){
            if(success){
                // The "item" value is read as a JSON array of day numbers. A failed reply leaves
                // the grid unchanged.
                List<Integer> signInDate = JSON.parseArray(result.getString("item"),Integer.class);
                setData(signInDate);
            }
        }
    }

    private void setData(List<Integer> signInDate){
        monthDatas = new ArrayList<>();
        signData myData;
        // Adds leading blank cells with date -1, as many as getWeekdayOfMonth(createdate) returns,
        // before day 1.
        for(int i = 0;i < getWeekdayOfMonth(createdate);i++){
            myData = new signData();
            myData.setDate(-1);
            monthDatas.add(myData);
        }
        for(int i = 0;i < getMonthLength(createdate);i++){
            myData = new signData();
            myData.setDate(i+1);
            // Removes the matched day from signInDate, which is the caller's list. The loop breaks
            // right after the removal, so the for-each iterator never advances over the changed
            // list.
            for(Integer day:signInDate)
                if(day.intValue() == i+1) {
                    myData.setSignIn(true);
                    signInDate.remove(day);
                    break;
                }
            monthDatas.add(myData);
        }
        // Pads the list to 35 cells. For example, 3 blanks plus 30 days is 33, so 2 blanks are
        // added. If the count is already above 35, addsize is negative and nothing is added.
        int addsize = 35 - monthDatas.size();
        for(int i = 0;i < addsize;i++){
            myData = new signData();
            myData.setDate(-1);
            monthDatas.add(myData);
        }
        commonBaseAdapter.replaceAll(monthDatas);
    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_sign_in,null);
    }
    @Override
    protected void initView() {
    }

    public static SignInFragment newInstance(String createdate){
        SignInFragment newFragment = new SignInFragment();
        Bundle bundle = new Bundle();
        bundle.putString("createdate",createdate);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    class DataViewHolder extends ViewHolder {
        @Bind(R.id.tv_date)   TextView           tv_date;
        public DataViewHolder(View convertView) {
            super(convertView);
        }
        @Override
        public void updateView(Object data, int position) {
            signData myData =  (signData) data;
            // Padding cells have date -1 and are hidden, so only real days show a number.
            if(myData.getDate() > 0) {
                tv_date.setText(""+myData.getDate());
                tv_date.setVisibility(View.VISIBLE);
            }else {
                tv_date.setText("");
                tv_date.setVisibility(View.GONE);
            }
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // Only today's cell in the month equal to FengDateUtil.getMonth() uses app_color when
            // signed; other signed days use gray_c. Unsigned days are white with b5 text in both
            // cases.
            if(createdate.equals(FengDateUtil.getMonth()) && myData.getDate() == day){
                tv_date.setBackgroundColor(myData.isSignIn() ? ContextCompat.getColor(mActivity, R.color.app_color) :ContextCompat.getColor(mActivity, R.color.white));
                tv_date.setTextColor(myData.isSignIn() ? ContextCompat.getColor(mActivity, R.color.white) :ContextCompat.getColor(mActivity, R.color.b5));
            }else{
                tv_date.setBackgroundColor(myData.isSignIn() ? ContextCompat.getColor(mActivity, R.color.gray_c) :ContextCompat.getColor(mActivity, R.color.white));
                tv_date.setTextColor(myData.isSignIn() ? ContextCompat.getColor(mActivity, R.color.white) :ContextCompat.getColor(mActivity, R.color.b5));
            }
        }
    }

    @Override
    public View createItemView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.item_sign_in, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new  DataViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // A new item view is built only when there is no convertView to reuse.
        return convertView == null;
    }

    /**
     * Can be called again to reload. The reply is handled in onRequestEnd under the checkInRecord
     * tag.
     */
    public void reSetData(){
        doGet(FitCode.checkInRecord, "appInterfaceSrv.checkInRecord", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("date",createdate);
            }
        });
    }
    /**
     * One grid cell: date is the day of the month, or -1 for padding, and isSignIn marks a day
     * listed in the reply.
     */
    class signData{
        int date;
        boolean isSignIn;
        public int getDate() {
            return date;
        }
        public void setDate(int date) {
            this.date = date;
        }
        public boolean isSignIn() {
            return isSignIn;
        }
        public void setSignIn(boolean signIn) {
            isSignIn = signIn;
        }
    }
}
