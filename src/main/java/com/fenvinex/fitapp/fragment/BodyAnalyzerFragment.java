/*
 * Adds a list of past reports under the inherited single-report screen. onCreate attaches a
 * CommonBaseAdapter to lv_record and requests bodyCompositionList, and the base class sends its
 * own bodyComposition request without a date. onRequestEnd lets the base handle its response, then
 * replaces the list contents and scrolls back to the top. The adapter calls back into
 * createItemView, createItemHolder and checkeCreateNewView to build rows. Each row shows a
 * record's date and opens BodyAnalyzeActivity for that date when tapped.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.BodyAnalyzeActivity;
import com.fenvinex.fitapp.model.HistoryRecord;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BodyAnalyzerFragment extends BodyAnalyzerBaseFragment implements CommonBaseAdapter.CommonBaseAdaperInterface{

    @Bind(R.id.lv_record)
    ListView lv_record;
    private CommonBaseAdapter commonBaseAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets this fragment as its callback before being attached, so the row factory
        // methods are in place when the list asks for rows.
        commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv_record.setAdapter(commonBaseAdapter);

        doGet(FitCode.bodyCompositionList, "appInterfaceSrv.bodyCompositionList");
    }

    @Override
    public void onRequestEnd(int dialect, boolean rightResult, String requestId, JSONObject jObj) throws JSONException  {
        // The base response is handled first. Both requests can be outstanding at once, and the
        // request code decides which branch runs.
        super.onRequestEnd(dialect, rightResult, requestId, jObj);
        if (dialect == FitCode.bodyCompositionList) {
            if(rightResult){
                List<HistoryRecord> historyRecords = JSON.parseArray(jObj.getString("items"),HistoryRecord.class);
                // replaceAll swaps in the parsed records as the list's new contents.
                commonBaseAdapter.replaceAll(historyRecords);
                // Filling the list changes the content height, so the scroll to the top is posted
                // to run after that layout pass.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        scollView.scrollTo(0,0);
                    }
                });
            }
        }
    }

    /**
     * No arguments are set, so the inherited createdate stays null and the base report is
     * requested without a date.
     */
    public static BodyAnalyzerFragment newInstance() {
        BodyAnalyzerFragment newFragment = new BodyAnalyzerFragment();

        return newFragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Replaces the base layout. The new layout still has to contain every id that the base
        // binder requires.
        rootView =inflater.inflate(R.layout.fragment_bodyanalyze,null);
    }

    @Override
    public View createItemView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.item_history_record,null);
    }

    @Override
    public ViewHolder createItemHolder(View v) {
        return new RecordViewHolder(v);
    }

    @Override
    public boolean checkeCreateNewView(View v, int postion) {
        // A new row view is built only when there is no view to recycle, and any non-null v is
        // reused.
        return v == null? true :false;
    }


    class RecordViewHolder extends ViewHolder{
        @Bind(R.id.tv_time)
        TextView tv_time;
        public RecordViewHolder(View view) {
            super(view);
        }
        @Override
        public void updateView(Object data, int postion) {
            // The data passed here is one element of the HistoryRecord list given to replaceAll.
            final HistoryRecord historyRecord = (HistoryRecord) data;
            tv_time.setText("历史记录："+historyRecord.getCreatedate());
            // The listener is set again on every update, so a recycled row opens the record it
            // currently shows, which is held in the final local variable.
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BodyAnalyzeActivity.launch(mActivity,historyRecord.getCreatedate());
                }
            });

        }
    }
}
