/*
 * Sets up a pull-to-refresh list screen, titled from a string resource, whose rows this activity
 * builds through CommonBaseAdapter's callback interface. createItemView inflates a text-and-arrow
 * row, createItemHolder wraps it in a TextArrowViewHolder, and checkeCreateNewView decides when a
 * new row is needed.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.adapter.TextArrowViewHolder;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

public class BiochemicalCriterionRecordActivity extends FitPullToRefreshActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {

    private CommonBaseAdapter commonBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PULL_FROM_END enables only the pull-up gesture, so of the two refresh callbacks only
        // onPullUpToRefresh can fire from user input.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        commonBaseAdapter = new CommonBaseAdapter();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        listView.setAdapter(commonBaseAdapter);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.biochemical_criterion_record;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BiochemicalCriterionRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }



    @Override
    public View createItemView() {
        // Passing a null parent means the row root's own layout_* attributes are not applied when
        // it is inflated.
        return LayoutInflater.from(this).inflate(R.layout.item_text_arrow,null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new TextArrowViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int item) {
        // Returns true only when the list offers no recycled view, so any recycled row is reused
        // whatever its position.
        return convertView == null;
    }
}
