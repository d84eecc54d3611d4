/*
 * Shows the daily record timeline as a paged list with pull-to-refresh and load-more. Both load
 * paths hit the same URL under two request codes, and onRequestEnd uses the code to choose what to
 * do. getTimeLine replaces the list and resets pagenum to 1. getCurrentTimeLine appends a page and
 * moves pagenum forward only when the page has rows. Each row is drawn by RecordViewHolder, whose
 * delete button asks for confirmation and sends deleteTimeLine; a successful delete reloads from
 * page 1.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.FitUrl;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.adapter.GridAdapter;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日记录：体重、血压、血糖等记录的时间线
 */
public class DailyrecordActivity extends FitBaseActivity implements RecycleBaseAdapter.CommonBaseAdaperInterface,
        SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    @Bind(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @Bind(R.id.tv_null)
    TextView tv_null;

    private RecycleBaseAdapter recycleBaseAdapter;
    /**
     * The last page loaded so far; 1 after each refresh.
     */
    private int pagenum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id lets the base class route the click to onTitleRightViewClick, which opens
        // AddRecordActivity.
        addTitleRightTextView("添加").setId(R.id.title_add);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recycleBaseAdapter = new RecycleBaseAdapter();
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        recyclerView.setAdapter(recycleBaseAdapter);
        recyclerView.setRefreshListener(this);
        recyclerView.setupMoreListener(this, 1);
        // Loads page 1 as soon as the list is set up.
        onRefresh();
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.everyday_record;
    }

    @Override
    public void onTitleRightViewClick(View v) {
        super.onTitleRightViewClick(v);
        AddRecordActivity.launch(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK reloads from page 1.
        if (requestCode == 2333 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        getTimeLine(FitCode.getTimeLine, 1);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Asks for the page after the last loaded one; pagenum itself changes only once the
        // response has rows.
        getTimeLine(FitCode.getCurrentTimeLine, pagenum + 1);
    }

    private void getTimeLine(int code, final int page) {
        doGet(code, FitUrl.getTimeLine, new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                // Every timeline request sends status 0 together with the page number.
                request.put("status", 0);
                request.put("pagenum", page);
            }
        });
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (code == FitCode.getTimeLine && success) {
            pagenum = 1;
            // The "item" string is parsed with fastjson, so the adapter holds fastjson JSONObject
            // rows, which onBindViewHolder relies on when casting.
            JSONArray records = JSON.parseArray(result.getString("item"));
            recycleBaseAdapter.replaceAll(records);
            // The empty hint shows only when a refresh returns no rows; load-more never changes
            // it.
            tv_null.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
        } else if (code == FitCode.getCurrentTimeLine && success) {
            JSONArray records = JSON.parseArray(result.getString("item"));
            // An empty page leaves pagenum as it is, so the next load-more asks for the same page
            // again.
            if (records.size() > 0) {
                pagenum++;
                recycleBaseAdapter.addAll(records);
            }
            recyclerView.hideMoreProgress();
        } else if (code == FitCode.getCurrentTimeLine) {
            recyclerView.setupMoreListener(this, 1);
            recyclerView.hideMoreProgress();
        } else if (code == FitCode.deleteTimeLine && success) {
            mToastManager.show("删除成功");
            onRefresh();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout.
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(this).inflate(R.layout.item_daily_record, parent, false));
    }

    /**
     * Rows come from a fastjson JSONArray, hence the cast to fastjson's JSONObject.
     */
    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object data, int position) {
        ((RecordViewHolder) holder).setData((com.alibaba.fastjson.JSONObject) data);
    }

    class RecordViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.tv_data)
        TextView tv_data;
        @Bind(R.id.gv_pics)
        GridView gv_pics;
        @Bind(R.id.tv_delete)
        TextView tv_delete;

        public RecordViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Builds one text line from the non-zero fields; getDoubleValue gives 0 for a missing key,
         * so absent values are left out. Example: weight 60.5, ssy 120, szy 80 gives "体重 60.5kg
         * 血压 120.0/80.0mmHg" once the trailing spaces are trimmed.
         */
        public void setData(final com.alibaba.fastjson.JSONObject record) {
            tv_date.setText(record.getString("createdate"));
            StringBuilder values = new StringBuilder();
            append(values, "体重", record.getDoubleValue("weight"), "kg");
            // Blood pressure is shown when either value is non-zero, always as the "ssy/szy" pair.
            if (record.getDoubleValue("ssy") != 0 || record.getDoubleValue("szy") != 0) {
                values.append("血压 ").append(record.getDoubleValue("ssy")).append("/")
                        .append(record.getDoubleValue("szy")).append("mmHg  ");
            }
            append(values, "血糖", record.getDoubleValue("bloodSugar"), "mmol/L");
            append(values, "腰围", record.getDoubleValue("waistline"), "cm");
            // Urine ketone is a string and is shown only when it is present and not empty.
            if (record.getString("urineKetone") != null && record.getString("urineKetone").length() > 0) {
                values.append("尿酮 ").append(record.getString("urineKetone"));
            }
            tv_data.setText(values.toString().trim());
            ArrayList<String> pics = new ArrayList<>();
            // A missing "png" array leaves pics empty; the grid is then hidden, but it still gets
            // an adapter.
            if (record.getJSONArray("png") != null) {
                for (Object png : record.getJSONArray("png")) {
                    pics.add(String.valueOf(png));
                }
            }
            gv_pics.setVisibility(pics.isEmpty() ? View.GONE : View.VISIBLE);
            gv_pics.setAdapter(new GridAdapter(DailyrecordActivity.this, pics));
            // The listener is set on every bind because holders are recycled, and each closure
            // captures the id of the record currently shown.
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askAgain("确定删除这条记录？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doGet(FitCode.deleteTimeLine, FitUrl.deleteTimeLine, new BaseActivity.Parma() {
                                @Override
                                public void addParma(HashMap<String, Object> request) {
                                    request.put("id", record.getString("id"));
                                }
                            });
                        }
                    });
                }
            });
        }

        /**
         * A zero value is treated as "not recorded" and adds nothing.
         */
        private void append(StringBuilder values, String name, double value, String unit) {
            if (value != 0) {
                values.append(name).append(" ").append(value).append(unit).append("  ");
            }
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, DailyrecordActivity.class);
        activity.startActivity(intent);
    }
}
