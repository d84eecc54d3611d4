/*
 * Shows a list of the user's history records. On create it attaches an adapter to the bound list
 * and sends one list request. The reply is matched by request code in onRequestEnd; it fills the
 * adapter and scrolls the page back to the top. The adapter calls back into this fragment to
 * create each row view and holder. Each row opens the detail screen for its record's creation
 * date.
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
import com.fenvinex.fitapp.activity.BodyCheckActivity;
import com.fenvinex.fitapp.model.HistoryRecord;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人体检测
 */
public class BodyCheckFragment extends BodyCheckBaseFragment implements CommonBaseAdapter.CommonBaseAdaperInterface {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonBaseAdapter = new CommonBaseAdapter<>();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        // lv_record is used directly here, so it must already be bound when super.onCreate
        // returns.
        lv_record.setAdapter(commonBaseAdapter);
        doGet(FitCode.historyRecordList, "appInterfaceSrv.historyRecordList");
    }

    @Bind(R.id.lv_record)
    ListView lv_record;
    private CommonBaseAdapter commonBaseAdapter;

    @Override
    public void onRequestEnd(int requestCode, boolean success, String responseString, JSONObject response) throws JSONException {
        super.onRequestEnd(requestCode, success, responseString, response);
        if (requestCode == FitCode.historyRecordList) {
            if (success) {
                // getString throws JSONException when the reply has no "items" value; each object
                // in that array becomes a HistoryRecord.
                List<HistoryRecord> historyRecords = JSON.parseArray(response.getString("items"), HistoryRecord.class);
                commonBaseAdapter.replaceAll(historyRecords);
                // Posting runs the scroll on a later pass of the view's message queue, after the
                // new rows have been handed to the adapter.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        scollView.scrollTo(0, 0);
                    }
                });
            }

        }
    }

    public static BodyCheckFragment newInstance() {
        BodyCheckFragment newFragment = new BodyCheckFragment();
        return newFragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_bodycheck, null);
    }


    @Override
    public View createItemView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.item_history_record, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new RecordViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // A new row view is created only when there is nothing to recycle; otherwise the given
        // view and its holder are reused.
        return convertView == null;
    }

    class RecordViewHolder extends ViewHolder {
        @Bind(R.id.tv_time)
        TextView tv_time;

        public RecordViewHolder(View view) {
            super(view);
        }

        @Override
        public void updateView(Object data, int position) {
            final HistoryRecord historyRecord = (HistoryRecord) data;
            tv_time.setText("历史记录：" + historyRecord.getCreatedate());
            // The listener is set again on every update, so a recycled row opens the record it now
            // shows rather than the one it showed before.
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BodyCheckActivity.launch(mActivity, historyRecord.getCreatedate());
                }
            });
        }
    }

}
