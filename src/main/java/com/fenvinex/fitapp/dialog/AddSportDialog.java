/*
 * A keypad dialog, anchored at the bottom of the screen, where the user types a number of minutes
 * and sees the resulting energy. Digit taps append to a string buffer and tapping tv_black removes
 * its last character. After each change, setTime reparses the buffer into time and refreshes the
 * two time labels and the energy label. OK sends the sport id and the minutes through
 * AddSportActivity's doGet, so the context must be that activity. initView uses the bound view
 * fields at once, so they must be bound when the superclass constructor returns.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.AddSportActivity;
import com.fenvinex.fitapp.model.Sports;

import valsaria.activity.BaseActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class AddSportDialog extends MyDialog implements View.OnClickListener {
    private final Context context;
    private View layout;
    private final Sports sports;
    private StringBuilder sbtime;
    /**
     * Minutes parsed from sbtime; 0 when the buffer is empty or cannot be parsed.
     */
    private int time;
    private int min = 1;

    public AddSportDialog(Context context, Sports sports) {
        super(context, R.style.add_dialog);
        this.context = context;
        this.sports = sports;
        initView();
        Window window = getWindow();
        window.setWindowAnimations(R.style.popup_animation);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // sbtime must exist before setTime parses it. An empty buffer fails to parse, so the
        // dialog opens showing 0 minutes and "0" energy.
        sbtime = new StringBuilder();
        setTime();
    }


    @Bind(R.id.tv_sport_name)
    TextView tv_sport_name;
    @Bind(R.id.tv_sport_energy)
    TextView tv_sport_energy;
    @Bind(R.id.tv_sport_time1)
    TextView tv_sport_time1;
    @Bind(R.id.tv_sport_time)
    TextView tv_sport_time;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_0)
    TextView tv_0;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_4)
    TextView tv_4;
    @Bind(R.id.tv_5)
    TextView tv_5;
    @Bind(R.id.tv_6)
    TextView tv_6;
    @Bind(R.id.tv_7)
    TextView tv_7;
    @Bind(R.id.tv_8)
    TextView tv_8;
    @Bind(R.id.tv_9)
    TextView tv_9;
    @Bind(R.id.tv_black)
    ImageView tv_black;

    /**
     * Digits are accepted only while time is below MaxTime / 10 = 120. For example, 119 followed
     * by 9 gives 1199, while a further digit at 120 is refused. The typed value therefore never
     * exceeds 1199.
     */
    int MaxTime = 1200;

    private void initView() {
        tv_sport_name.setText(sports.getSportsName());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(this);
        // A view keeps a single click listener, so this replaces the anonymous cancel listener set
        // above. Both paths end in dismiss().
        tv_cancel.setOnClickListener(this);
        tv_0.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        tv_5.setOnClickListener(this);
        tv_6.setOnClickListener(this);
        tv_7.setOnClickListener(this);
        tv_8.setOnClickListener(this);
        tv_9.setOnClickListener(this);
        tv_black.setOnClickListener(this);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    @Override
    public View getRootView(Context context) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_addsport, null);
        return layout;
    }

    @Override
    public void onClick(View v) {
        // Deleting from an empty buffer changes nothing, but setTime still runs and redisplays 0.
        if (v == tv_black) {
            if (sbtime.length() > 0) {
                sbtime.deleteCharAt(sbtime.length() - 1);
            }
            setTime();
        } else if (v == tv_cancel) {
            dismiss();
        } else if (v == tv_ok) {
            // The request is sent only for a positive time. Typing just "0" parses to 0 and shows
            // the toast asking for a time instead.
            if (time > 0)
                ((AddSportActivity) context).doGet(FitCode.addSportsConfirm, "appInterfaceSrv.addSports", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("id", sports.getSportsid());
                        request.put("number", time);
                    }
                });
            else ((AddSportActivity) context).toast("请输入运动时间");
        } else {
            // Any other TextView is treated as a digit key and its text is appended. Leading zeros
            // are harmless because "05" parses to 5.
            if (v instanceof TextView) {
                if (time < MaxTime / 10) {
                    sbtime.append(((TextView) v).getText().toString());
                    setTime();
                } else {
                    ((AddSportActivity) context).toast("请输入运动时间不得大于" + MaxTime + "分钟");
                }
            }
        }
    }

    private void setTime() {
        try {
            time = Integer.parseInt(sbtime.toString());
        } catch (NumberFormatException e) {
            time = 0;
            e.printStackTrace();
        }
        tv_sport_time.setText("" + time);
        tv_sport_time1.setText("" + time);
        // Energy is minutes times the per-unit heat. A zero product is shown as "0" because the
        // "#.00" pattern would render it as ".00".
        tv_sport_energy.setText(time * sports.getSportsUnitheat() == 0 ? "0" : formatfloat(time * sports.getSportsUnitheat()));
    }

    /**
     * Always gives two decimals with no forced leading zero, using DecimalFormat's default
     * half-even rounding. For example, 75 becomes "75.00" and 0.5 becomes ".50".
     */
    public String formatfloat(float d) {
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(d);
    }
}
