/*
 * Shows the invite record list in a ListView, using a CommonBaseAdapter that calls back into this
 * activity to create row views and holders and to decide when a row view is reused. onCreate sets
 * up the adapter and fills it with five identical string items. RecordViewHoder colors each row by
 * position only, highlighting the first row, so the item data itself is not shown.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

//邀请记录
public class InviteRecordActivity extends FitBaseActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {
    @Bind(R.id.lv_record)
    ListView lv_record;
    private CommonBaseAdapter commonBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the title bar background transparent instead of the default color.
        setTitlesBackgroundColor(ContextCompat.getColor(this, R.color.transparency));
        commonBaseAdapter = new CommonBaseAdapter();
        // The callback is set before the adapter goes to the ListView, so the first row creation
        // already reaches createItemView and createItemHolder.
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv_record.setAdapter(commonBaseAdapter);
        // Each addItem adds one row; five calls give five rows, and position 0 gets the highlight
        // in updateView.
        commonBaseAdapter.addItem("1");
        commonBaseAdapter.addItem("1");
        commonBaseAdapter.addItem("1");
        commonBaseAdapter.addItem("1");
        commonBaseAdapter.addItem("1");

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Sets the title text to the invite record string.
        ba.mTitleTextStringId = R.string.my_invite_record;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, InviteRecordActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public View createItemView() {
        // Inflating with a null root means the row's root layout params are not resolved against
        // the ListView.
        return LayoutInflater.from(this).inflate(R.layout.item_invite_record, null);
    }

    @Override
    public ViewHolder createItemHolder(View itemView) {
        return new RecordViewHoder(itemView);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // A new row view is made only when the list supplies no recycled view; otherwise
        // convertView is reused.
        return convertView == null;
    }

    class RecordViewHoder extends ViewHolder {
        @Bind(R.id.iv_first)
        ImageView iv_first;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.iv_type)
        ImageView iv_type;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_date)
        TextView tv_date;

        public RecordViewHoder(View view) {
            super(view);
        }

        /**
         * Both branches set both views, so a recycled row that was once position 0 does not keep
         * the app_color highlight. Example: row 0 is app_color, and rows 1 to 4 are gray_c.
         */
        @Override
        public void updateView(Object data, int position) {
            if (position == 0){
                iv_first.setBackgroundColor(ContextCompat.getColor(InviteRecordActivity.this, R.color.app_color));
                tv_num.setTextColor(ContextCompat.getColor(InviteRecordActivity.this, R.color.app_color));
            }else {
                iv_first.setBackgroundColor(ContextCompat.getColor(InviteRecordActivity.this, R.color.gray_c));
                tv_num.setTextColor(ContextCompat.getColor(InviteRecordActivity.this, R.color.gray_c));
            }
        }
    }
}
