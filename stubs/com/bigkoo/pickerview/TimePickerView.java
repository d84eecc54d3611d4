// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview): a dialog with year, month (and
// day) wheels limited to a range, a "取消" view (android.R.id.button2) and a "确定" view (android.R.id.button1)
// that hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends Dialog implements View.OnClickListener {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private Calendar start;
    private Calendar end;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(context, android.R.id.button2, "取消"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(context, android.R.id.button1, "确定"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wvYear = new WheelView(context);
        wvMonth = new WheelView(context);
        wvDay = new WheelView(context);
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        // The day wheel always offers 1 to 31 in this stub, and selected() cuts a day past the
        // month's end to that month's last day, whereas Android-PickerView shortens the day wheel
        // to the picked month's length.
        wvDay.setAdapter(new NumericWheelAdapter(1, 31));
        wvDay.setVisibility(type == Type.YEAR_MONTH ? View.GONE : View.VISIBLE);
        for (WheelView wheel : new WheelView[]{wvYear, wvMonth, wvDay}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        setContentView(root);
        Calendar from = Calendar.getInstance();
        from.set(1900, Calendar.JANUARY, 1);
        Calendar to = Calendar.getInstance();
        to.set(2100, Calendar.DECEMBER, 31);
        setRange(from, to);
    }

    private TextView button(Context context, int id, String text) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 30, 0, 30);
        button.setOnClickListener(this);
        return button;
    }

    /** Limits the choice to [start, end]; the wheels show the years between. */
    public void setRange(Calendar start, Calendar end) {
        Calendar current = this.start == null ? Calendar.getInstance() : selected();
        this.start = (Calendar) start.clone();
        this.end = (Calendar) end.clone();
        wvYear.setAdapter(new NumericWheelAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        setDate(current);
    }

    /** Turns the wheels to the given day (kept inside the range). */
    public void setDate(Calendar date) {
        Calendar c = clamp(date);
        wvYear.setCurrentItem(c.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        wvMonth.setCurrentItem(c.get(Calendar.MONTH));
        wvDay.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(start.get(Calendar.YEAR) + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int day = wvDay.getVisibility() == View.VISIBLE ? wvDay.getCurrentItem() + 1 : 1;
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c);
    }

    private Calendar clamp(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(start)) {
            c = (Calendar) start.clone();
        } else if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == android.R.id.button1 && timeSelectListener != null) {
            timeSelectListener.onTimeSelect(selected().getTime(), v);
        }
        dismiss();
    }
}
