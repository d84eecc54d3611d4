/*
 * Shows today's weight records for the logged-in user. A todayWeightRecord request fills in the
 * average, the latest weight with its time, and a list of entries. Manual entry goes through a
 * dialog that checks the weight before sending recordWeight, and deletable rows send
 * deleteWeightRecord. A successful reply to either triggers setDate, which asks for the records
 * again, so the screen redraws from a fresh server answer. The fragment itself supplies the list's
 * view types, row holders and binding through the adapter interface, and records are also fetched
 * on every resume.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.BodyFatActivity;
import com.fenvinex.fitapp.dialog.WeightOutlineDialog;
import com.fenvinex.fitapp.model.TodayWeightRecordBean;
import com.fenvinex.fitapp.model.TodayWeightRecordListBean;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.model.BaseAttribute;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体重概要
 */

public class WeightOutlineFragment extends FitBaseFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface {
    @Bind(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @Bind(R.id.tv_weight)
    TextView tv_weight;
    @Bind(R.id.tv_data)
    TextView tv_data;
    @Bind(R.id.tv_overflow)
    TextView tv_overflow;
    @Bind(R.id.tv_record)
    FrameLayout tv_record;
    @Bind(R.id.tv_voluntarily)
    FrameLayout tv_voluntarily;
    @Bind(R.id.tv_average)
    TextView tv_average;
    @Bind(R.id.red)
    TextView red;
    @Bind(R.id.tv_null)
    TextView tv_null;

    /**
     * Kept in a field because the OK handler reads the input text from it after show() returns.
     */
    WeightOutlineDialog weightOutlineDialog;
    private LinearLayoutManager layoutManager;
    private RecycleBaseAdapter recycleBaseAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDate();
    }

    /**
     * Sends the record request and sets up the list. Because it runs again after each successful
     * record or delete, it also replaces the layout manager and adapter every time.
     */
    private void setDate() {
        doGet(FitCode.todayWeightRecord, "appInterfaceSrv.todayWeightRecord", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("user", UserUtil.loginUser.getUser());
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recycleBaseAdapter = new RecycleBaseAdapter<>(0);
        recycleBaseAdapter.setOnBaseAdaperInterface(this);
        recyclerView.setAdapter(recycleBaseAdapter);
        // Both buttons route to this fragment's onClick.
        tv_record.setOnClickListener(this);
        tv_voluntarily.setOnClickListener(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_weightoutline, null);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_record) {
            weightOutlineDialog = new WeightOutlineDialog(mActivity);
            weightOutlineDialog.setTitle("手动记录").setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The accepted range is 30 to 250 inclusive: "29.9" and "250.1" are rejected,
                    // while "30" and "250" go through. Empty or non-numeric text becomes NaN and
                    // is rejected too.
                    double inputWeight;
                    try {
                        inputWeight = Double.parseDouble(weightOutlineDialog.getEditText().getText().toString());
                    } catch (NumberFormatException e) {
                        // unparsable input counts as an invalid weight
                        inputWeight = Double.NaN;
                    }
                    if (Double.isNaN(inputWeight) || inputWeight > 250 || inputWeight < 30) {
                        mToastManager.show("请输入正确体重");
                        // On bad input the text is cleared and the dialog is asked to stay shown
                        // so the user can retry.
                        weightOutlineDialog.getEditText().setText("");
                        weightOutlineDialog.setKeepShow(true);
                    } else {
                        doGet(FitCode.recordWeight, "appInterfaceSrv.recordWeight", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> request) {
                                request.put("user", UserUtil.loginUser.getUser());
                                // The raw text is sent, not the parsed number, so "65" goes
                                // exactly as typed.
                                request.put("ettw", weightOutlineDialog.getEditText().getText().toString());
                            }
                        });
                        weightOutlineDialog.setKeepShow(false);
                    }
                }
            }).setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else if (v == tv_voluntarily) {
            // Opens the body-fat screen; coming back resumes this fragment, which reloads the
            // records.
            BodyFatActivity.launch(mActivity);
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (code == FitCode.todayWeightRecord && success) {
            // The record sits as a JSON string under "item" and is parsed with fastjson. A null
            // result falls through to the placeholder branch below.
            TodayWeightRecordBean todayWeightRecordBean = JSON.parseObject(result.getString("item"),TodayWeightRecordBean.class);
            if (todayWeightRecordBean != null){
                tv_average.setText(String.valueOf(todayWeightRecordBean.getEttwAvg()));
                // The latest weight is reformatted to one decimal place, so "65" shows as "65.0"
                // and "65.37" as "65.4". Its text must parse as a double.
                Double cny = Double.parseDouble(todayWeightRecordBean.getLast().getEttw());
                DecimalFormat df = new DecimalFormat("0.0");
                String weight = df.format(cny);
                tv_weight.setText(weight);
                tv_data.setText(todayWeightRecordBean.getLast().getMeasuretime());
                tv_null.setVisibility(View.GONE);
                List<TodayWeightRecordListBean> todayWeightRecordListBean = todayWeightRecordBean.getList();
                // Ten or more entries show the overflow notice and a limit toast, but the list is
                // still shown in full.
                if (todayWeightRecordListBean.size() >= 10){
                    tv_overflow.setVisibility(View.VISIBLE);
                    mToastManager.show("记录已经达到上限 请左滑删除手动录入记录");
                }
                recycleBaseAdapter.replaceAll(todayWeightRecordListBean);
            }else if ( todayWeightRecordBean ==null ){
                // Placeholders replace every summary value and the list is emptied, so no rows
                // from an earlier reply stay on screen.
                tv_overflow.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                tv_average.setText("--.-");
                tv_weight.setText("--.-");
                tv_data.setText("----年--月--日 --:--");
                recycleBaseAdapter.replaceAll(new ArrayList<TodayWeightRecordListBean>());
            }
        } else if (code == FitCode.deleteWeightRecord && success) {
            mToastManager.show("删除成功");
            // After a delete the overflow notice is hidden before reloading; the reload shows it
            // again if ten or more entries remain.
            tv_overflow.setVisibility(View.GONE);
            setDate();
        } else if (code == FitCode.recordWeight && success) {
            mToastManager.show("录入成功");
            setDate();
        }
    }

    /**
     * Every row uses the same layout, so the type is always 0.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    private BaseRecycleViewHolder createViewHolder(ViewGroup parent) {
        return new WeightOutlineFragmentViewHolder(LayoutInflater.from(getActivity())
                .inflate(R.layout.item_todayweight_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object data, int position) {
        // data is cast to TodayWeightRecordListBean, the element type given to replaceAll.
        WeightOutlineFragmentViewHolder weightOutlineFragmentViewHolder = (WeightOutlineFragmentViewHolder) holder;
        weightOutlineFragmentViewHolder.setData((TodayWeightRecordListBean) data);
    }

    public class WeightOutlineFragmentViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.iv_weight_icon)
        ImageView iv_weight_icon;
        @Bind(R.id.tv_weight_data)
        TextView tv_weight_data;
        @Bind(R.id.tv_weight)
        TextView tv_weight;
        @Bind(R.id.btnDelete)
        LinearLayout btnDelete;

        public WeightOutlineFragmentViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Rows that can be deleted get a different icon from those that cannot.
         */
        public void setData(TodayWeightRecordListBean todayWeightRecordListBean) {
            tv_weight_data.setText(todayWeightRecordListBean.getMeasuretime());
            tv_weight.setText(todayWeightRecordListBean.getEttw());
            iv_weight_icon.setImageResource(todayWeightRecordListBean.isCanDelete() ? R.mipmap.punch_note : R.mipmap.punch_weight1);
            canDelete(todayWeightRecordListBean);
        }

        private void canDelete(final TodayWeightRecordListBean todayWeightRecordListBean) {
            // Visibility is set in both branches because holders are reused across rows. Otherwise
            // a row recycled from a deletable record would keep its delete button.
            if (todayWeightRecordListBean.isCanDelete() == false) {
                btnDelete.setVisibility(View.GONE);
            } else {
                btnDelete.setVisibility(View.VISIBLE);
                // The listener captures this row's record, so the request sends the id of the
                // record shown when the row was bound.
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doGet(FitCode.deleteWeightRecord, "appInterfaceSrv.deleteWeightRecord", new BaseActivity.Parma() {
                            @Override
                            public void addParma(HashMap<String, Object> request) {
                                request.put("id", todayWeightRecordListBean.getId());
                            }
                        });
                    }
                });
            }
        }


    }

    public static WeightOutlineFragment newInstance() {
        WeightOutlineFragment newFragment = new WeightOutlineFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including after returning from the body-fat screen. The reply
        // goes through the same onRequestEnd branch as setDate's request.
        doGet(FitCode.todayWeightRecord, "appInterfaceSrv.todayWeightRecord", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("user", UserUtil.loginUser.getUser());
            }
        });
    }
}
