/*
 * Food version of the add screen: on start, one request loads the category names, the first
 * category's foods, sport records and a running food total, and tapping a listed food opens
 * AddFoodDialog. Foods fetched per category are cached in foodsMap, so selecting a category again
 * reuses them without a request. Category requests use the request code getFoodSubitem minus the
 * category id, and onRequestEnd reverses that subtraction to find the category in addClassMap. A
 * successful addFoodConfirm response updates the total, closes the dialog and makes finish report
 * RESULT_OK to the caller.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.AddFoodDialog;
import com.fenvinex.fitapp.model.AddClass;
import com.fenvinex.fitapp.model.AddFoodSport;
import com.fenvinex.fitapp.model.Food;
import com.fenvinex.fitapp.model.Foodclass;

import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFoodActivity extends AddBaseActivity {

    private AddFoodDialog addFoodDialog;

    /**
     * Category id to category, used to map a per-category response back to its AddClass.
     */
    HashMap<Integer, AddClass> addClassMap = new HashMap<>();
    /**
     * Foods loaded per category; a missing or empty entry makes select fetch that category again.
     */
    HashMap<AddClass, List<Food>> foodsMap = new HashMap<>();
    private int foodSumNum;

    /**
     * Filled from the initial category response; getAddFoodSports returns null until that response
     * arrives.
     */
    private List<AddFoodSport> addFoodSports;//运动记录详细

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.add_food;
    }


    /**
     * Set once an add succeeds; finish then returns RESULT_OK to the activity that started this
     * one through launch.
     */
    private boolean addFoodSussess;

    @Override
    public void finish() {
        if (addFoodSussess) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    public List<AddFoodSport> getAddFoodSports() {
        return addFoodSports;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate has built the tiles from getDatas, because the response
        // handler renames those tiles and caches foods under entry 0.
        doGet(FitCode.getFoodClass, "appInterfaceSrv.getFoodClass");


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is a Food, since every list this adapter receives here is a List<Food>.
                Food food = (Food) parent.getItemAtPosition(position);
                addFoodDialog = new AddFoodDialog(AddFoodActivity.this, food);
                addFoodDialog.show();
            }
        });

        // The text is set now, but the label stays hidden until a search returns no foods.
        tv_search_type.setText("暂无您搜索的食物");

    }

    @Override
    protected void setItem(TextView tv_name, TextView tv_content, Object data) {

        Food food = (Food) data;
        tv_name.setText(food.getFoodName());
        // Energy, getStr, number and unit are joined with no separators, so any spacing must come
        // from those values themselves.
        tv_content.setText(food.getEnergy() + food.getStr() + food.getNum() + food.getUnit());

    }


    @Override
    protected void select(AddClass addClass) {

        // A cached non-empty list is shown at once; otherwise the category is registered in
        // addClassMap and fetched, and the header changes only when the response arrives.
        if (foodsMap.get(addClass) != null && foodsMap.get(addClass).size() != 0) {
            tv_select_name.setText(addClass.getName());
            iv_select_pic.setImageResource(addClass.getPicSelect());

            setData(foodsMap.get(addClass));

        } else {
            addClassMap.put(new Integer(addClass.getId()), addClass);

            // The request code encodes the category: for id 5 it is getFoodSubitem - 5, which
            // onRequestEnd turns back into 5.
            doGet(FitCode.getFoodSubitem - addClass.getId(), "appInterfaceSrv.seachFoodType", new Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("classid", addClass.getId());

                }
            });


        }


    }

    @Override
    protected void searchForKey(String field) {
        doGet(FitCode.addfoodSearch, "appInterfaceSrv.seachFood", new Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("field", field);

            }

        });
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);

        if (code == FitCode.addfoodSearch && success) {

            // Search results replace the list; a count of zero shows the no-results label.
            commonBaseAdapter.replaceAll(new ArrayList<Food>());
            List<Food> foods = JSON.parseArray(result.getString("common"), Food.class);
            commonBaseAdapter.replaceAll(foods);

            tv_search_type.setVisibility(foods.size() == 0 ? View.VISIBLE : View.GONE);

        } else if (code == FitCode.getFoodClass && success) {
            // Initial load: the reply carries the total, the sport records, the first category's
            // foods and server names for the categories.
            foodSumNum = result.getInt("foodSumNum");
            tvRight.setText(foodSumNum + "");

            addFoodSports = JSON.parseArray(result.getString("sports"), AddFoodSport.class);
            List<Food> foods = JSON.parseArray(result.getString("common"), Food.class);
            // Caches the returned foods under entry 0, so selecting that tile again needs no
            // request.
            foodsMap.put(addClasses.get(0), foods);
            addClassMap.put(new Integer(addClasses.get(0).getId()), addClasses.get(0));

            commonBaseAdapter.replaceAll(foods);

            List<Foodclass> adds = JSON.parseArray(result.getString("foodclass"), Foodclass.class);

            // Each tile whose id matches a returned classid takes the server name when that name
            // is non-null; tiles with no match keep their built-in names.
            for (AddClass addClass : addClasses) {
                for (Foodclass add : adds) {
                    if (add.getClassid() == addClass.getId()) {//若返回值有 name 则修改，否则使用默认值
                        if (add.getClassname() != null) {
                            addClass.setName(add.getClassname());

                        }

                    }
                }
            }

            // Shown again because the loop above may have renamed entry 0.
            tv_select_name.setText(addClasses.get(0).getName());//默认显示第一项常用

        } else if (code == FitCode.addFoodConfirm && success) {

            foodSumNum = result.getInt("foodSumNum");
            tvRight.setText(foodSumNum + "");

            addFoodSussess = true;
            mToastManager.show("添加食物成功");

            // The dialog reference is the one opened by the last item click; it is closed only
            // while it is still showing.
            if (addFoodDialog != null && addFoodDialog.isShowing()) {

                addFoodDialog.dismiss();

            }

        } else if (success) {

            // Any other successful code is treated as a category reply: for code getFoodSubitem -
            // 7, the subtraction gives 7. The lookup relies on select having stored the category
            // under that id before sending the request.
            int requsetid = FitCode.getFoodSubitem - code;//得到requestid
            AddClass addClass = addClassMap.get(requsetid);

            tv_select_name.setText(addClass.getName());
            iv_select_pic.setImageResource(addClass.getPicSelect());

            List<Food> foods = JSON.parseArray(result.getString("common"), Food.class);
            foodsMap.put(addClass, foods);
            setData(foods);
        }

    }

    private void setData(List<Food> foods) {
        commonBaseAdapter.replaceAll(new ArrayList<Food>());
        commonBaseAdapter.replaceAll(foods);
    }

    /**
     * 描述：启动当前 Activity
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AddFoodActivity.class);
        // Started for result with request code 233; after a successful add the caller receives
        // that code together with RESULT_OK.
        activity.startActivityForResult(intent, 233);

    }


    private ArrayList<Integer> mDatas;
    private ArrayList<Integer> mDatas2;
    private ArrayList<String> mTexts;

    /**
     * 描述：渐变图片数据 （即常用，畜肉类，蛋类）
     */
    @Override
    public ArrayList<AddClass> getDatas() {


        // Plain tile images; only entry 0 differs from the selected list below, so the other
        // categories use the same image whether selected or not.
        List<Integer> s = Arrays.asList(R.mipmap.food_19_normal, R.mipmap.food_1,
                R.mipmap.food_2, R.mipmap.food_3, R.mipmap.food_4, R.mipmap.food_5,
                R.mipmap.food_6, R.mipmap.food_7, R.mipmap.food_8, R.mipmap.food_9,
                R.mipmap.food_10, R.mipmap.food_11, R.mipmap.food_12, R.mipmap.food_13,
                R.mipmap.food_14, R.mipmap.food_15, R.mipmap.food_16, R.mipmap.food_17,
                R.mipmap.food_18);


        mDatas = new ArrayList<>(s);

        List<Integer> s2 = Arrays.asList(
                R.mipmap.food_19_select,
                R.mipmap.food_1,
                R.mipmap.food_2,
                R.mipmap.food_3,
                R.mipmap.food_4,
                R.mipmap.food_5,
                R.mipmap.food_6,
                R.mipmap.food_7,
                R.mipmap.food_8,
                R.mipmap.food_9,
                R.mipmap.food_10,
                R.mipmap.food_11,
                R.mipmap.food_12,
                R.mipmap.food_13,
                R.mipmap.food_14,
                R.mipmap.food_15,
                R.mipmap.food_16,
                R.mipmap.food_17,
                R.mipmap.food_18);


        mDatas2 = new ArrayList<>(s2);

        // Same order as the two image lists, so index i of all three lists describes one category;
        // each list holds 19 entries.
        List<String> s3 = Arrays.asList(
                "常用",
                "畜肉类",
                "蛋类",
                "干豆类",
                "谷类",
                "坚果、种子",
                "菌藻类",
                "禽肉类",
                "乳类",
                "蔬菜类",
                "薯类、淀粉",
                "水果类",
                "速食食品",
                "糖、蜜饯类",
                "调味品类",
                "小吃，甜饼",
                "饮料/酒水",
                "婴幼儿食品",
                "鱼虾蟹贝类");


        mTexts = new ArrayList<>(s3);

        ArrayList<AddClass> addClasses = new ArrayList<>();

        // The loop runs over the names, so both image lists must be at least as long as mTexts.
        for (int i = 0; i < mTexts.size(); i++) {

            AddClass addClass = new AddClass();
            // The id equals the index except for entry 0, which gets id 19; for example, index 2
            // gets id 2.
            addClass.setId(i == 0 ? 19 : i);
            addClass.setName(mTexts.get(i));
            addClass.setPic(mDatas.get(i));
            addClass.setPicSelect(mDatas2.get(i));

            addClasses.add(addClass);

        }

        return addClasses;

    }

}
