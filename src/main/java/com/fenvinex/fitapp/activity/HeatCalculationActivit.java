/*
 * Daily calorie screen built on HeatBaseActivity. One appInterfaceSrv.heatCalculationHome reply
 * fills the food and sport lists and four summary labels. Tapping a row asks for confirmation and
 * sends appInterfaceSrv.deleteFoodOrSport with that row's id; a successful delete reloads
 * everything. The add buttons open their screens, and returning with RESULT_OK on request code 233
 * or 223 also reloads. Replies are handled by FitCode in onRequestEnd.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Food;
import com.fenvinex.fitapp.model.Sports;
import com.fenvinex.fitapp.model.TodaySummaryInfo;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热量计算：每日饮食摄入与运动消耗
 */
public class HeatCalculationActivit extends HeatBaseActivity {
    @Bind(R.id.tv_food_1)
    TextView tv_food_1;
    @Bind(R.id.tv_sport_1)
    TextView tv_sport_1;
    @Bind(R.id.tv_metabolic)
    TextView tv_metabolic;
    @Bind(R.id.tv_poor_haet)
    TextView tv_poor_haet;
    @Bind(R.id.tv_add_food)
    TextView tv_add_food;
    @Bind(R.id.tv_add_sport)
    TextView tv_add_sport;
    @Bind(R.id.tv_summary)
    TextView tv_summary;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "热量计算";
        // The layout is set here because the base onCreate and both binders need lv_food and
        // lv_motion; this layout must contain every view bound by both binders.
        ba.mActivityLayoutId = R.layout.activity_heatcalculation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_add_food.setOnClickListener(this);
        tv_add_sport.setOnClickListener(this);
        tv_summary.setOnClickListener(this);
        // Tapping a row deletes it rather than editing it. Food rows pass their fid and sport rows
        // their sid, each as the long id that delete sends.
        lv_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Food food = (Food) parent.getItemAtPosition(position);
                delete("确定删除" + food.getFoodName() + "吗？", food.getFid());
            }
        });
        lv_motion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Sports sports = (Sports) parent.getItemAtPosition(position);
                delete("确定删除" + sports.getSportsName() + "吗？", sports.getSid());
            }
        });
        getData();
    }

    private void getData() {
        doGet(FitCode.heatCalculation, "appInterfaceSrv.heatCalculationHome");
    }

    private void delete(String msg, final long id) {
        // The request is sent from the listener handed to askAgain, so nothing goes out until that
        // listener fires.
        askAgain(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGet(FitCode.deleteFoodConfirm, "appInterfaceSrv.deleteFoodOrSport", new BaseActivity.Parma() {
                    @Override
                    public void addParma(HashMap<String, Object> request) {
                        // Foods and sports share one delete endpoint; only the id is sent, with no
                        // type.
                        request.put("id", id);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_add_food) {
            AddFoodActivity.launch(this);
        } else if (v == tv_add_sport) {
            AddSportActivity.launch(this);
        } else if (v == tv_summary) {
            TodaySummaryActivity.launch(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code with RESULT_OK reloads the whole page; any other result is ignored.
        if ((requestCode == 233 || requestCode == 223) && resultCode == RESULT_OK) {//添加了饮食或运动
            getData();
        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (code == FitCode.heatCalculation && success) {
            // The reply nests everything under "item". The food and sports arrays replace the two
            // lists entirely, and "info" holds the totals.
            JSONObject item = result.getJSONObject("item");
            commonBaseAdapterFood.replaceAll(JSON.parseArray(item.getString("food"), Food.class));
            commonBaseAdapterMotion.replaceAll(JSON.parseArray(item.getString("sports"), Sports.class));
            TodaySummaryInfo info = JSON.parseObject(item.getString("info"), TodaySummaryInfo.class);
            // Each of the four labels shows the matching info value as sent, with no unit or
            // formatting added.
            tv_food_1.setText(info.getSumEnergy());
            tv_sport_1.setText(info.getSumSportsEnergy());
            tv_metabolic.setText(info.getBasalMetabolism());
            tv_poor_haet.setText(info.getPoorHeat());
        } else if (code == FitCode.deleteFoodConfirm && success) {
            mToastManager.show("删除成功");
            getData();
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HeatCalculationActivit.class);
        activity.startActivity(intent);
    }
}
