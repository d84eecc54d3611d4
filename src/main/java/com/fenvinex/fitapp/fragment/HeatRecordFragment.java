/*
 * Shows one month's heat records in a list. newInstance stores the month in the arguments, and
 * initData reads it and requests that month's records unless a list is already held. onRequestEnd
 * parses the reply's item array into HeatRecord objects and hands them to the adapter. The
 * fragment supplies row views and holders to that adapter, and each holder fills its row from one
 * record, hiding the last column for non-members. Tapping a row opens the day summary for that
 * record's date. The adapter is created in initView and used by initData and onRequestEnd, so it
 * must exist before either runs.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.TodaySummaryActivity;
import com.fenvinex.fitapp.model.HeatRecord;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HeatRecordFragment extends FitBaseFragment implements CommonBaseAdapter.CommonBaseAdaperInterface{

    /**
     * Holds the reply's userCreateMonth value from the last successful month request.
     */
    private String userdatafromMonth;
    @Bind(R.id.listview)
    ListView listview;
    /**
     * Records from the last successful reply. While this is non-null, initData reuses them instead
     * of sending the request again.
     */
    private List<HeatRecord> heatRecords;
    private String date;
    private CommonBaseAdapter commonBaseAdapter;
    @Override
    protected void initData() {
        // Throws if the fragment was not built through newInstance, since getArguments then
        // returns null.
        date = getArguments().getString("date");
        if (heatRecords == null) {
            doGet(FitCode.monthAnnalHeat, "appInterfaceSrv.monthRecording", new BaseActivity.Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("month", date);
                }
            });
        } else {
            commonBaseAdapter.replaceAll(heatRecords);
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (code == FitCode.monthAnnalHeat && success) {
            // The item field holds a JSON array string that fastjson maps to HeatRecord objects.
            // userCreateMonth is read after the list is updated, so a missing key throws
            // JSONException only after the rows are already shown.
            heatRecords = JSON.parseArray(result.getString("item"),HeatRecord.class);
            commonBaseAdapter.replaceAll(heatRecords);
            userdatafromMonth = result.getString("userCreateMonth");
        }
    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_heat_record, null);
    }

    @Override
    protected void initView() {
        commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        listview.setAdapter(commonBaseAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's item at the tapped position is the HeatRecord shown in that row,
                // and its date is handed to the summary screen.
                HeatRecord heatRecord = (HeatRecord) adapterView.getItemAtPosition(i);
                TodaySummaryActivity.launch(mActivity,heatRecord.getGetdate());
            }
        });
    }

    /**
     * Use this factory rather than the constructor, so the month is in the arguments when initData
     * reads it.
     */
    public static HeatRecordFragment newInstance(String date) {
        HeatRecordFragment newFragment = new HeatRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /*****************************************
     *     CommonBaseAdaperInterface
     ***********************************/
    @Override
    public View createItemView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.item_heat_record, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new HeatRecordViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // A new row view is created only when no recycled view is passed in; otherwise the
        // recycled one is reused.
        return convertView == null;
    }

    class HeatRecordViewHolder extends ViewHolder {
        @Bind(R.id.tv_record_date)
        TextView tv_record_date;
        @Bind(R.id.tv_metabolic)
        TextView tv_metabolic;
        @Bind(R.id.tv_food)
        TextView tv_food;
        @Bind(R.id.tv_sport)
        TextView tv_sport;
        @Bind(R.id.tv_poor_haet)
        TextView tv_poor_haet;

        @Bind(R.id.tv_abc)
        TextView tv_abc;
        @Bind(R.id.layout_abc)
        LinearLayout layout_abc;

        public HeatRecordViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void updateView(Object object, int position) {
            HeatRecord heatRecord = (HeatRecord) object;
            tv_record_date.setText(heatRecord.getGetdate());
            // Appending an empty string turns each value into a String for display.
            tv_metabolic.setText(heatRecord.getBasalMetabolism()+"");
            tv_food.setText(heatRecord.getSumEnergy()+"");
            tv_sport.setText(heatRecord.getSumSportsConsume()+"");
            // A non-zero isMember flag counts as a member and shows the heat difference. Otherwise
            // the label and its layout are hidden.
            if(UserUtil.loginUser.getIsMember() !=0){//会员
                tv_poor_haet.setText(heatRecord.getPoorHeat()+"");
            }else{
                tv_abc.setVisibility(View.GONE);
                layout_abc.setVisibility(View.GONE);
            }

        }
    }
}
