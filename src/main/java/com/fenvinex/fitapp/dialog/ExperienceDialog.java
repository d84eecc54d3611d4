/*
 * A NormalDialog variant on the dialog_experience layout that lets the user pick a start date. The
 * label shows startTime, and tapping the picker row asks the hosting FitBaseActivity for a
 * year-month-day picker; the chosen date replaces both startTime and the label. getStartTime
 * exposes the current value to the caller.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.FitBaseActivity;

import valsaria.util.FengDateUtil;
import valsaria.view.ButtonLinearLayout;

import java.util.Calendar;
import java.util.Date;

public class ExperienceDialog extends NormalDialog {


    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.layout_select_start_time)
    ButtonLinearLayout layout_select_start_time;

    /**
     * This initializer runs after super(context) has bound the views but before the constructor
     * body, so the setText below already sees it.
     */
    private String startTime = FengDateUtil.getDay();

    public ExperienceDialog(final Context context) {
        super(context);
        tv_start_time.setText(startTime);
        layout_select_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结束时间在开始时间往后一个月
                long time = System.currentTimeMillis() + 1000l * 60 * 60 * 24 * 30;
                // time is now plus 30 days: 1000 × 60 × 60 × 24 × 30 = 2,592,000,000 ms, above the
                // int maximum of 2,147,483,647, so the long suffix on 1000l keeps the product from
                // overflowing. That instant and the current time are the two calendars given to
                // getTime.
                Calendar nextCalendar = Calendar.getInstance();//获取当前时间
                nextCalendar.setTime(new Date(time));

                ((FitBaseActivity) context).getTime(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startTime = FengDateUtil.getDay(date.getTime());
                        tv_start_time.setText(startTime);
                    }
                }, Calendar.getInstance(), nextCalendar, TimePickerView.Type.YEAR_MONTH_DAY);
            }
        });
    }

    @Override
    public View getRootView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_experience, null);
        return layout;
    }

    /**
     * Same as NormalDialog's two-argument form but returns ExperienceDialog for chaining; it
     * dismisses after every OK click regardless of keepShow.
     */
    @Override
    public ExperienceDialog setOKClick(final View.OnClickListener okClick, String name) {
        tv_ok.setText(name);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okClick.onClick(view);
                dismiss();
            }
        });
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Changes only the stored value; tv_start_time keeps its text until a date is picked.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
