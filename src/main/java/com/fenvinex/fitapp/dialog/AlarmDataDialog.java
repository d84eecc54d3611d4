/*
 * A dialog for picking which weekdays an alarm repeats on. The list shows seven day names from
 * Sunday to Saturday, and the parallel select array holds 1 for a picked day and 0 otherwise. Each
 * row's holder reads that array to show or hide its tick. Tapping a row flips its entry, setdate
 * swaps in a caller's array, and setOKClick hands the current array to a listener and closes the
 * dialog.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;

import java.util.List;

public class AlarmDataDialog extends NormalDialog implements CommonBaseAdapter.CommonBaseAdaperInterface {
    public AlarmDataDialog(Context context) {
        super(context);
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv_date.setAdapter(commonBaseAdapter);
        commonBaseAdapter.addItem("周日");
        commonBaseAdapter.addItem("周一");
        commonBaseAdapter.addItem("周二");
        commonBaseAdapter.addItem("周三");
        commonBaseAdapter.addItem("周四");
        commonBaseAdapter.addItem("周五");
        commonBaseAdapter.addItem("周六");
        lv_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // (x + 1) % 2 turns 0 into 1 and 1 into 0. Position indexes select directly, so
                // the array needs at least seven entries.
                select[position] = (select[position] + 1) % 2;
                commonBaseAdapter.notifyDataSetChanged();
            }
        });
        // The array is assigned after the listener is registered, which works because taps can
        // only arrive once the constructor has finished.
        select = new Integer[]{0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Field initializers run right after the superclass constructor, so the adapter already exists
     * when the constructor body configures it.
     */
    private final CommonBaseAdapter commonBaseAdapter = new CommonBaseAdapter();
    @Bind(R.id.lv_date)
    ListView lv_date;
    private Integer[] select;

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    public interface OnOKListener {
        void select(Integer[] select);
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_alarmdate, null);
        return layout;
    }

    @Override
    public View createItemView() {
        return LayoutInflater.from(context).inflate(R.layout.item_alarm_date, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new DateViewHolder(view);
    }

    /**
     * A row view is inflated only when no recycled view is offered; otherwise the recycled one is
     * reused.
     */
    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        return convertView == null;
    }

    class DateViewHolder extends ViewHolder {

        public DateViewHolder(View view) {
            super(view);
        }

        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.iv_select)
        ImageView iv_select;

        @Override
        public void updateView(Object data, int position) {
            tv_date.setText((String) data);
            iv_select.setVisibility(select[position] == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Keeps the caller's array object itself, so later row taps also change the caller's array.
     * The array must cover all seven positions.
     */
    public AlarmDataDialog setdate(Integer[] select) {
        this.select = select;
        commonBaseAdapter.notifyDataSetChanged();
        return AlarmDataDialog.this;

    }

    /**
     * The listener receives the same array the dialog toggles, not a copy, and the dialog is
     * dismissed right after the callback.
     */
    public AlarmDataDialog setOKClick(final OnOKListener okClick) {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClick.select(select);
                dismiss();

            }
        });
        return this;
    }
}
