/*
 * Shows one body check report: basic measurements, an expert opinion, a detection time, and an
 * expandable list of check categories. initData takes an optional createdate from the arguments
 * and sends the newExpertre request. onRequestEnd fills the text views, stores the categories in
 * bodyCheckList and attaches MyExpAdapter, which reads that list for every group and child view.
 * Each group has exactly one child, whose inner ListView renders the category's items as a table:
 * a header row comes first, and values outside min..max are marked with an arrow and a colour.
 * Group headers show how many items are out of range.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.AllTextDialog;
import com.fenvinex.fitapp.model.BodyCheckInfo;
import com.fenvinex.fitapp.model.BodyCheckItem;

import valsaria.activity.BaseActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;
import valsaria.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BodyCheckBaseFragment extends FitBaseFragment {
    @Bind(R.id.layout_base_msg)
    LinearLayout layout_base_msg;
    @Bind(R.id.layout_base_msg_data)
    LinearLayout layout_base_msg_data;
    @Bind(R.id.iv_arrow_base_msg)
    ImageView iv_arrow_base_msg;

    @Bind(R.id.tv_weight)
    TextView tv_weight;
    @Bind(R.id.tv_height)
    TextView tv_height;
    @Bind(R.id.tv_waistline)
    TextView tv_waistline;
    @Bind(R.id.tv_hipline)
    TextView tv_hipline;
    @Bind(R.id.tv_opinions)
    TextView tv_opinions;
    @Bind(R.id.tv_detection)
    TextView tv_detection;

    @Bind(R.id.my_explv)
    MyExpandableListView my_explv;
    @Bind(R.id.scollView)
    ScrollView scollView;
    /**
     * Null when the fragment has no arguments or no createdate key; getCheckData then sends the
     * request without a date.
     */
    private String createdate;
    Integer I_gxy = 0;

    @Override
    protected void initData() {
        if (getArguments() != null) {
            createdate = getArguments().getString("createdate");
        }
        getCheckData();
        // post queues the scroll on the UI thread, so it runs after the current setup instead of
        // before the views are laid out, leaving the page at the top.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                scollView.scrollTo(0, 0);
            }
        });
        // Shows whatever text tv_opinions currently holds in an AllTextDialog; before a response
        // arrives, that is the layout's initial text.
        tv_opinions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AllTextDialog(mActivity, tv_opinions.getText().toString()).show();
            }
        });
    }

    /**
     * Both branches use the same request code, so onRequestEnd handles the dated and undated
     * report alike; an empty or null createdate sends no createdate parameter.
     */
    private void getCheckData() {
        if (!TextUtils.isEmpty(createdate)) {
            doGet(FitCode.newExpertre, "appInterfaceSrv.newExpertre", new BaseActivity.Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("createdate", createdate);
                }
            });
        } else {
            doGet(FitCode.newExpertre, "appInterfaceSrv.newExpertre");
        }
    }

    /**
     * Null until a successful response arrives; MyExpAdapter calls size() and get() on it
     * directly, so the adapter is attached only after this field is set.
     */
    private List<BodyCheckInfo> bodyCheckList;

    /**
     * Accepts both newExpertre and historyRecord codes. org.json's getString and getJSONObject
     * throw JSONException when a key is missing, so a response without basicInformation or one of
     * its keys stops here, before the adapter is replaced. Each successful response installs a
     * fresh MyExpAdapter over the new list.
     */
    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if ((code == FitCode.newExpertre || code == FitCode.historyRecord) && success) {
            bodyCheckList = JSON.parseArray(result.getString("category"), BodyCheckInfo.class);
            String expertReviews = result.getString("expertReviews");
            tv_opinions.setText(expertReviews);
            String detectionTime = result.getString("detectionTime");
            tv_detection.setText(detectionTime);

            tv_weight.setText(result.getJSONObject("basicInformation").getString("weight"));
            tv_height.setText(result.getJSONObject("basicInformation").getString("heigth"));
            tv_waistline.setText(result.getJSONObject("basicInformation").getString("waistline"));
            tv_hipline.setText(result.getJSONObject("basicInformation").getString("butt"));
            my_explv.setAdapter(new MyExpAdapter());
        }
    }

    private void setData(BodyCheckInfo bodyCheckInfo) {
    }

    /**
     * Parses _value and marks it below mim with a down arrow in blue, above max with an up arrow
     * in red, otherwise plain. For example, mim 18.5, max 24 and "25" give "25.0↑" in red.
     * tv_count is shown when the passed-in count, plus one for an out-of-range value, is above
     * zero. Non-numeric input is caught and leaves both views unchanged.
     */
    private void setTextData(TextView tv_count, TextView tv, float mim, float max, String _value, Integer count) {
        try {
            float value = Float.parseFloat(_value);
            if (value < mim) {
                tv.setText(value + "↓");
                tv.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_54b9ff));
                count++;
            } else if (value > max) {
                tv.setText(value + "↑");
                tv.setTextColor(ContextCompat.getColor(mActivity, R.color.red_f18181));
                count++;
            } else {
                tv.setText("" + value);
            }
            if (count > 0) {
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(getString(R.string.out_of_limits, "1"));
            } else {
                tv_count.setVisibility(View.INVISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        // Turns off the base class's title bar for this fragment.
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_bodycheck_base, null);
    }

    /**
     * Wires the collapsible basic-information block, then swaps the list's default group indicator
     * for the iv_arrow icon in each group row.
     */
    @Override
    protected void initView() {
        setExpenderListener(layout_base_msg, layout_base_msg_data, iv_arrow_base_msg);
        my_explv.setGroupIndicator(null);
        my_explv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // isGroupExpanded is read before the list toggles the group: a collapsed group gets
            // arrow_up as it opens, and an expanded one gets arrow_down as it closes. Returning
            // false lets ExpandableListView perform the expand or collapse itself.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ((ImageView) v.findViewById(R.id.iv_arrow)).setImageResource(parent.isGroupExpanded(groupPosition) ? R.mipmap.arrow_down : R.mipmap.arrow_up);

                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

    }


    /**
     * Holds the views of one group header row; the constructor binds them, and getGroupView stores
     * the holder as the row's tag for reuse.
     */
    class GViewHolder {
        public GViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_out_of_limits)
        TextView tv_out_of_limits;
        @Bind(R.id.iv_arrow)
        ImageView iv_arrow;
    }

    class ChildViewHolder {

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.layout_details)
        LinearLayout layout_details;
        @Bind(R.id.tv_disease_name)
        TextView tv_disease_name;
        @Bind(R.id.tv_use_drug)
        TextView tv_use_drug;
        @Bind(R.id.tv_use_drug_style)
        TextView tv_use_drug_style;

        @Bind(R.id.lv_data)
        ListView lv_data;
    }

    /**
     * Renders one row of a category's table for CommonBaseAdapter. Position 0 is the header row
     * built from the blank item that getChildView inserts; every later position casts data to
     * BodyCheckItem.
     */
    class CheckViewHoledr extends ViewHolder {

        @Bind(R.id.tv_check_name)
        TextView tv_check_name;
        @Bind(R.id.tv_check_normal)
        TextView tv_check_normal;
        @Bind(R.id.tv_check_value)
        TextView tv_check_value;

        public CheckViewHoledr(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(Object data, int position) {
            // Row views can be recycled, so every branch sets the colour of each text view it uses
            // instead of relying on a previous row's colour.
            tv_check_name.setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
            if (position == 0) {
                tv_check_name.setText("检测项目");
                tv_check_normal.setText("正常值");
                tv_check_value.setText("检测值");
                tv_check_normal.setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
                tv_check_value.setTextColor(ContextCompat.getColor(mActivity, R.color.b5));
            } else {
                BodyCheckItem bodyCheckItem = (BodyCheckItem) data;
                tv_check_normal.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_74));
                // Shows the normal range as min, a tilde, max and the unit, all taken from the
                // item.
                tv_check_normal.setText(bodyCheckItem.getMin() + "~" + bodyCheckItem.getMax() + bodyCheckItem.getUnit());
                // The comparisons are strict, so a value equal to min or max counts as normal. For
                // example, with range 3.9~6.1, a detection of 7 shows 7 with an up arrow in red,
                // and 3.9 shows plainly in gray.
                if (bodyCheckItem.getDetection() < bodyCheckItem.getMin()) {
                    tv_check_value.setText(bodyCheckItem.getDetection() + "↓");
                    tv_check_value.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_54b9ff));
                } else if (bodyCheckItem.getDetection() > bodyCheckItem.getMax()) {
                    tv_check_value.setText(bodyCheckItem.getDetection() + "↑");
                    tv_check_value.setTextColor(ContextCompat.getColor(mActivity, R.color.red_f18181));
                } else {
                    tv_check_value.setText("" + bodyCheckItem.getDetection());
                    tv_check_value.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_74));
                }
                tv_check_name.setText(bodyCheckItem.getName());
            }

        }
    }


    /**
     * Serves the categories as groups and also supplies CommonBaseAdapter with the item views and
     * holders for each child's inner table.
     */
    class MyExpAdapter extends BaseExpandableListAdapter implements CommonBaseAdapter.CommonBaseAdaperInterface {

        @Override
        public int getGroupCount() {
            return bodyCheckList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each category has one child, which holds the category's whole item table rather than
            // one child per item.
            return 1;
        }

        @Override
        public BodyCheckInfo getGroup(int groupPosition) {
            return bodyCheckList.get(groupPosition);
        }

        @Override
        public BodyCheckItem getChild(int groupPosition, int childPosition) {
            // Indexes the group's item list by childPosition; getChildView does not call this
            // method.
            return bodyCheckList.get(groupPosition).getItem().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every id is 0 and hasStableIds is false, so the list cannot tell groups or children
            // apart by id.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GViewHolder gViewHolder;
            // A recycled row already carries its GViewHolder as its tag; a new row is inflated,
            // bound and tagged once.
            if (convertView != null) {
                gViewHolder = (GViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_group_body_check, null);
                gViewHolder = new GViewHolder(convertView);
                convertView.setTag(gViewHolder);
            }
            gViewHolder.tv_name.setText(bodyCheckList.get(groupPosition).getName());
            // For example, a category with three items, two of them outside their range, shows the
            // out_of_limits label with "2"; with zero, the label is INVISIBLE, so it still keeps
            // its space.
            int out = getOut(bodyCheckList.get(groupPosition).getItem());
            gViewHolder.tv_out_of_limits.setVisibility(out > 0 ? View.VISIBLE : View.INVISIBLE);
            if (out > 0)
                gViewHolder.tv_out_of_limits.setText(getString(R.string.out_of_limits, "" + out));
            return convertView;
        }

        /**
         * A null or empty item list counts as zero out-of-range items.
         */
        private int getOut(List<BodyCheckItem> item) {
            if (item == null || item.size() == 0)
                return 0;
            int result = 0;
            for (BodyCheckItem bodyCheckItem : item) {
                if (isOut(bodyCheckItem)) {
                    result++;
                }
            }
            return result;
        }

        /**
         * Uses the same strict bounds as CheckViewHoledr, so the group count matches the arrows in
         * the table.
         */
        private boolean isOut(BodyCheckItem bodyCheckItem) {
            return bodyCheckItem.getMax() < bodyCheckItem.getDetection() || bodyCheckItem.getMin() > bodyCheckItem.getDetection();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            if (convertView != null) {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_child_body_check, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            }
            // The details block is hidden with GONE when the category has no disease name, so it
            // takes no space.
            if (!TextUtils.isEmpty(bodyCheckList.get(groupPosition).getDiseaseName())) {
                childViewHolder.layout_details.setVisibility(View.VISIBLE);
                childViewHolder.tv_disease_name.setText(bodyCheckList.get(groupPosition).getDiseaseName());
            } else {
                childViewHolder.layout_details.setVisibility(View.GONE);
            }
            // A new inner adapter is created on every call, even for a recycled row, with this
            // adapter as its view factory.
            CommonBaseAdapter commonBaseAdapter = new CommonBaseAdapter();
            commonBaseAdapter.setOnBaseAdaperInterface(this);
            childViewHolder.lv_data.setAdapter(commonBaseAdapter);
            // The items are copied into a new list so that inserting the header row does not
            // change the category's own list; a null item list yields a table with only the
            // header.
            ArrayList<BodyCheckItem> bodyCheckItems = new ArrayList<BodyCheckItem>();
            if (bodyCheckList.get(groupPosition).getItem() != null)
                bodyCheckItems.addAll(bodyCheckList.get(groupPosition).getItem());
            // empty first item is rendered as the table header row
            bodyCheckItems.add(0, new BodyCheckItem());
            commonBaseAdapter.replaceAll(bodyCheckItems);
            // The label above the medication text depends on whether the category name contains
            // the given term; getName must not be null here.
            childViewHolder.tv_use_drug_style.setText(bodyCheckList.get(groupPosition).getName().contains("痛风") ? "痛风发作情况:" : "您具体的用药情况:");
            childViewHolder.tv_use_drug.setText(bodyCheckList.get(groupPosition).getMedication());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children cannot be selected; the table is for display only.
            return false;
        }

        @Override
        public View createItemView() {
            return LayoutInflater.from(mActivity).inflate(R.layout.item_body_check, null);
        }

        @Override
        public ViewHolder createItemHolder(View view) {
            return new CheckViewHoledr(view);
        }

        @Override
        public boolean checkeCreateNewView(View convertView, int position) {
            // A new row view is created only when there is no view to reuse.
            return convertView == null;
        }
    }

    /**
     * Stores createdate under the key that initData reads; a null or empty date makes the fragment
     * request without a date.
     */
    public static BodyCheckBaseFragment newInstance(String createdate) {

        Bundle args = new Bundle();
        args.putString("createdate", createdate);
        BodyCheckBaseFragment fragment = new BodyCheckBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
