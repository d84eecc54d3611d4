/*
 * Lets the user create, change or delete an alarm. If a FitAlarm arrives in the 'fitAlarm' extra,
 * the screen edits it: it prefills time, days and remark and adds a delete icon to the title.
 * Otherwise it starts at the current time. Saving builds the next occurrence of the chosen hour
 * and minute and sends an add or alter request, and the delete icon sends a delete request.
 * onRequestEnd matches each reply by its FitCode, passes the alarm to addAlarm, saveAlarm or
 * deleteAlarm, and closes with RESULT_OK.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.alarm.FitAlarm;
import com.fenvinex.fitapp.dialog.AlarmDataDialog;
import com.fenvinex.fitapp.util.AlarmDateUtil;

import valsaria.model.BaseAttribute;
import valsaria.util.FengDateUtil;
import valsaria.view.ButtonLinearLayout;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAlarmActivity extends FitBaseActivity {

    @Bind(R.id.wheel_hour)
    WheelView wheel_hour;
    @Bind(R.id.wheel_min)
    WheelView wheel_min;
    @Bind(R.id.tv_save_alarm)
    TextView tv_save_alarm;
    @Bind(R.id.layout_type)
    ButtonLinearLayout layout_type;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.et_remark)
    EditText et_remark;
    private FitAlarm fitAlarm;

    /**
     * Seven day flags, all 0 for a new alarm. The alarm's own array replaces them in edit mode, as
     * does the dialog's selection, and they are sent as a JSON array under 'week'.
     */
    Integer[] select = new Integer[]{0, 0, 0, 0, 0, 0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fitAlarm = (FitAlarm) getIntent().getSerializableExtra("fitAlarm");
        Calendar cc = Calendar.getInstance();
        if (fitAlarm != null) {
            addTitleRightImageView(R.mipmap.icon_delete_white);
            select = fitAlarm.getWeek();
            tv_type.setText(AlarmDateUtil.getShowText(select));
            et_remark.setText(fitAlarm.getRemark());
            // In edit mode the wheels start at the stored alarm's hour and minute. Without an
            // alarm, the Calendar still holds the current time.
            cc.setTimeInMillis(FengDateUtil.getTime(fitAlarm.getCreatedate()));
        }
        int hh = cc.get(Calendar.HOUR_OF_DAY);
        int mm = cc.get(Calendar.MINUTE);
        setView(wheel_hour);
        setView(wheel_min);
        // Both adapters start at 0, so an item index equals the hour or minute it shows: 7:05
        // selects items 7 and 5.
        wheel_hour.setAdapter(new NumericWheelAdapter(0, 23));
        wheel_min.setAdapter(new NumericWheelAdapter(0, 59));
        wheel_hour.setCurrentItem(hh);
        wheel_min.setCurrentItem(mm);
        wheel_hour.setTextSize(30);
        wheel_min.setTextSize(30);
        tv_save_alarm.setOnClickListener(this);
        layout_type.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == layout_type) {
            new AlarmDataDialog(this)
                    .setOKClick(new AlarmDataDialog.OnOKListener() {
                        @Override
                        public void select(Integer[] select) {
                            // The dialog's array replaces the field, so later saves and the next
                            // dialog see the new selection.
                            AddAlarmActivity.this.select = select;
                            String str = AlarmDateUtil.getShowText(select);
                            tv_type.setText(str);
                        }
                    })
                    .setdate(select)
                    .show();
        } else if (v == tv_save_alarm) {
            Calendar cc = Calendar.getInstance();
            // Compares minutes since midnight, and a time not after now moves to tomorrow.
            // Example: at 14:30 (870), choosing 09:15 (555) gives 09:15 tomorrow, and choosing
            // 14:30 itself also rolls over.
            if (wheel_hour.getCurrentItem() * 60 + wheel_min.getCurrentItem() <= cc.get(Calendar.HOUR_OF_DAY) * 60 + cc.get(Calendar.MINUTE)) {

                cc.add(Calendar.DAY_OF_YEAR, 1);

            }
            // Only the hour and minute are replaced, so the current time's seconds and
            // milliseconds stay in the stored timestamp.
            cc.set(Calendar.HOUR_OF_DAY, wheel_hour.getCurrentItem());
            cc.set(Calendar.MINUTE, wheel_min.getCurrentItem());
            if (fitAlarm == null) {
                FitAlarm newAlarm = new FitAlarm();
                // Ring is set to 1 on every save, for new and edited alarms alike.
                newAlarm.setRing(1);
                newAlarm.setRemark(et_remark.getText().toString());
                newAlarm.setCreatedate(FengDateUtil.getCreatedate(cc.getTimeInMillis()));
                newAlarm.setWeekList(select);
                add(newAlarm);
            } else {
                fitAlarm.setRing(1);
                fitAlarm.setRemark(et_remark.getText().toString());
                fitAlarm.setCreatedate(FengDateUtil.getCreatedate(cc.getTimeInMillis()));
                fitAlarm.setWeekList(select);
                save(fitAlarm);
            }
        }
    }

    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
        // The title's right view is the delete icon that onCreate adds in edit mode.
        delete(fitAlarm);
    }

    public void delete(final FitAlarm fitAlarm) {
        doGet(FitCode.deleteAlarmClockList, "appInterfaceSrv.deleteAlarmClockList",
                new Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("alarmClockId", fitAlarm.getAlarmClockId());
                    }
                });
    }


    /**
     * Sends the same fields as add, plus alarmClockId to identify which alarm to change.
     */
    public void save(final FitAlarm fitAlarm) {
        doGet(FitCode.alterAlarmClock, "appInterfaceSrv.alterAlarmClock",
                new Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("remark", fitAlarm.getRemark());
                        request.put("week", JSON.toJSONString(fitAlarm.getWeek()));
                        request.put("createdate", fitAlarm.getCreatedate());
                        request.put("ring", fitAlarm.getRing());
                        request.put("alarmClockId", fitAlarm.getAlarmClockId());
                    }
                });
    }

    /**
     * No id is sent. The reply carries the stored alarm, which onRequestEnd parses from 'item'.
     */
    public void add(final FitAlarm fitAlarm) {
        doGet(FitCode.addAlarmClock, "appInterfaceSrv.addAlarmClock",
                new Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("remark", fitAlarm.getRemark());
                        request.put("week", JSON.toJSONString(fitAlarm.getWeek()));
                        request.put("createdate", fitAlarm.getCreatedate());
                        request.put("ring", fitAlarm.getRing());
                    }
                });
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (code == FitCode.addAlarmClock && success) {
            mToastManager.show("添加成功");
            // The alarm parsed from the reply, not the one that was sent, is passed on to
            // addAlarm.
            fitAlarm = JSON.parseObject(result.getString("item"), FitAlarm.class);
            addAlarm(fitAlarm);
            // -1 equals Activity.RESULT_OK.
            setResult(-1);
            finish();
        } else if (code == FitCode.alterAlarmClock && success) {
            // The id is read before fitAlarm is replaced by the parsed reply and is then set back
            // on it, so the saved copy keeps the same alarm id.
            int alarmClockId = fitAlarm.getAlarmClockId();
            fitAlarm = JSON.parseObject(result.getString("item"), FitAlarm.class);
            fitAlarm.setAlarmClockId(alarmClockId);
            saveAlarm(fitAlarm);
            mToastManager.show("修改成功");
            setResult(-1);
            finish();
        } else if (code == FitCode.deleteAlarmClockList && success) {
            mToastManager.show("删除成功");
            deleteAlarm(fitAlarm);
            setResult(-1);
            finish();
        }
    }

    /**
     * Shows the centre item in the app colour, greys the others, and displays five rows.
     */
    private void setView(WheelView wheelView) {
        wheelView.setTextColorCenter(ContextCompat.getColor(this, R.color.app_color));
        wheelView.setTextColorOut(ContextCompat.getColor(this, R.color.gray_74));
        wheelView.setItemsVisible(5);
    }

    /**
     * Both entry points use request code 2333; this one opens a blank alarm.
     */
    public static void launch(Activity mActivity) {
        Intent intent = new Intent(mActivity, AddAlarmActivity.class);
        mActivity.startActivityForResult(intent, 2333);
    }

    public static void launch(Activity mActivity, FitAlarm fitAlarm) {
        Intent intent = new Intent(mActivity, AddAlarmActivity.class);
        intent.putExtra("fitAlarm", fitAlarm);
        mActivity.startActivityForResult(intent, 2333);
    }

    @Override
    protected void onInitAttribute(BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.mTitleTextStringId = R.string.add_alarm;
    }
}
