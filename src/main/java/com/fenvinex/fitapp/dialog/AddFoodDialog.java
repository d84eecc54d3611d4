/*
 * Bottom-sheet dialog where the user types how many units of a food they ate on an on-screen digit
 * keypad, sees the matching energy and, when available, how many minutes of a sport that equals,
 * then submits. Digit keys append to sbnum, the delete key drops the last digit, and after each
 * change setNum reparses the digits into num and refreshes the number, energy and sport texts. OK
 * sends the food id and num through the hosting AddFoodActivity, which must be the Context passed
 * in, since the request, the toasts and the sport list all go through casts to it.
 */
package com.fenvinex.fitapp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.AddFoodActivity;
import com.fenvinex.fitapp.model.AddFoodSport;
import com.fenvinex.fitapp.model.Food;

import valsaria.activity.BaseActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 添加食物：输入食用数量
 */
public class AddFoodDialog extends MyDialog implements View.OnClickListener {
    private final Context context;
    private final Food food;
    /**
     * Digits typed so far; num holds their parsed value, recomputed by setNum after every change.
     */
    private StringBuilder sbnum;
    private int num;

    public AddFoodDialog(Context context, Food food) {
        super(context, R.style.add_dialog);
        this.context = context;
        this.food = food;
        // Runs right after the MyDialog constructor and reads the @Bind fields, so the views must
        // already be bound when super returns.
        initView();
        Window window = getWindow();
        window.setWindowAnimations(R.style.popup_animation);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sbnum = new StringBuilder();
        // The first call with an empty builder shows 0 and an energy of "0".
        setNum();
    }

    @Bind(R.id.tv_food_name)
    TextView tv_food_name;
    @Bind(R.id.tv_food_energy)
    TextView tv_food_energy;
    @Bind(R.id.tv_food_num)
    TextView tv_food_num;
    @Bind(R.id.tv_food_unit)
    TextView tv_food_unit;
    @Bind(R.id.tv_food_sport)
    TextView tv_food_sport;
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
     * Digits are refused once num reaches MaxNum / 10 = 200, so the largest enterable count is
     * 1999 (19 then 9 gives 199, then 9 gives 1999; at 200 the next digit is rejected).
     */
    int MaxNum = 2000;

    private void initView() {
        tv_food_name.setText(food.getFoodName());
        tv_food_unit.setText(food.getUnit());
        tv_ok.setOnClickListener(this);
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
    public View getRootView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_addfood, null);
    }

    @Override
    public void onClick(View v) {
        // The delete key is an ImageView, and OK and cancel are TextViews, so all three must be
        // matched by identity before the last branch, which treats any other TextView click as a
        // digit.
        if (v == tv_black) {
            if (sbnum.length() > 0) {
                sbnum.deleteCharAt(sbnum.length() - 1);
            }
            setNum();
        } else if (v == tv_cancel) {
            dismiss();
        } else if (v == tv_ok) {
            // A count of 0, from nothing typed or only zeros, is not sent; a toast asks for a
            // quantity instead.
            if (num > 0)
                ((AddFoodActivity) context).doGet(FitCode.addFoodConfirm, "appInterfaceSrv.addFoods", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        request.put("id", food.getFoodid());
                        request.put("number", num);
                    }
                });
            else ((AddFoodActivity) context).toast("请输入食物数量");
        } else if (v instanceof TextView) {
            // A leading "0" is appended but parseInt drops it, so typing 0 then 5 shows 5.
            if (num < MaxNum / 10) {
                sbnum.append(((TextView) v).getText().toString());
                setNum();
            } else {
                ((AddFoodActivity) context).toast("请输入食物数量不得大于" + MaxNum + food.getUnit());
            }
        }
    }

    private void setNum() {
        try {
            // An empty builder throws NumberFormatException here and counts as 0.
            num = Integer.parseInt(sbnum.toString());
        } catch (NumberFormatException e) {
            num = 0;
        }
        tv_food_num.setText("" + num);
        // Energy scales linearly from the food's energy per food.getNum() units, e.g. 120 per 100
        // with 50 typed gives 50 * 120 / 100 = 60; both strings must hold numbers, as parseFloat
        // throws otherwise.
        float energy = num * Float.parseFloat(food.getEnergy()) / Float.parseFloat(food.getNum());
        // Zero is shown as "0" because the "#.00" pattern would print ".00".
        tv_food_energy.setText(energy == 0 ? "0" : formatfloat(energy));
        List<AddFoodSport> sports = ((AddFoodActivity) context).getAddFoodSports();
        // Only the first sport is used, and a unit heat of 0 or less skips the text to avoid
        // dividing by it, leaving the previous sport text in place.
        if (sports != null && sports.size() > 0 && sports.get(0).getSportsUnitheat() > 0) {//相当于运动多少分钟
            AddFoodSport sport = sports.get(0);
            // Minutes are rounded to the nearest whole number, e.g. 60 / 8 = 7.5 gives 8.
            tv_food_sport.setText("相当于" + sport.getSportsName() + Math.round(energy / sport.getSportsUnitheat()) + "分钟");
        }
    }

    public String formatfloat(float d) {
        // "#.00" always prints two decimals and no leading zero, so 12.5 prints "12.50" and 0.5
        // prints ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(d);
    }
}
