/*
 * Abstract base for calorie screens with two lists, one for foods and one for sports. onCreate
 * gives each ListView its own CommonBaseAdapter, whose callbacks come from a HeatAdaperInterface
 * flagged for food or for sport. Both lists share the item_add_food_or_sport row layout and differ
 * only in the holder, which shows a name and a value in 千卡. Subclasses set the layout and fill the
 * adapters.
 */
package com.fenvinex.fitapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Food;
import com.fenvinex.fitapp.model.Sports;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;

/**
 * 热量页：饮食、运动两个列表
 */
public abstract class HeatBaseActivity extends FitBaseActivity {
    @Bind(R.id.lv_food)
    ListView lv_food;
    @Bind(R.id.lv_motion)
    ListView lv_motion;

    /**
     * Protected so that subclasses can fill them with replaceAll. They exist only after this
     * onCreate has run, so subclasses must call super.onCreate before using them.
     */
    protected CommonBaseAdapter<Food> commonBaseAdapterFood;
    protected CommonBaseAdapter<Sports> commonBaseAdapterMotion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonBaseAdapterFood = new CommonBaseAdapter<>();
        commonBaseAdapterFood.setOnBaseAdaperInterface(new HeatAdaperInterface(true));
        lv_food.setAdapter(commonBaseAdapterFood);
        commonBaseAdapterMotion = new CommonBaseAdapter<>();
        commonBaseAdapterMotion.setOnBaseAdaperInterface(new HeatAdaperInterface(false));
        lv_motion.setAdapter(commonBaseAdapterMotion);
    }

    class HeatAdaperInterface implements CommonBaseAdapter.CommonBaseAdaperInterface {
        /**
         * Decides which holder createItemHolder builds: true gives FoodViewHolder and false gives
         * SportsViewHolder.
         */
        private final boolean food;

        HeatAdaperInterface(boolean food) {
            this.food = food;
        }

        @Override
        public View createItemView() {
            // Inflated without a parent, so the inflater does not apply layout params from the row
            // XML's root.
            return LayoutInflater.from(HeatBaseActivity.this).inflate(R.layout.item_add_food_or_sport, null);
        }

        @Override
        public ViewHolder createItemHolder(View view) {
            return food ? new FoodViewHolder(view) : new SportsViewHolder(view);
        }

        @Override
        public boolean checkeCreateNewView(View view, int position) {
            // A recycled row is always reused; a new row and holder are built only when none is
            // passed in.
            return view == null;
        }
    }

    /** 食物：名称、热量 */
    class FoodViewHolder extends ViewHolder {
        TextView tv_name;
        TextView tv_content;

        public FoodViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void updateView(Object data, int position) {
            Food food = (Food) data;
            tv_name.setText(food.getFoodName());
            // Appends the unit to the raw energy value, so an energy of 120 shows as 120千卡.
            tv_content.setText(food.getEnergy() + "千卡");
        }
    }

    /** 运动：名称、消耗 */
    class SportsViewHolder extends ViewHolder {
        TextView tv_name;
        TextView tv_content;

        public SportsViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void updateView(Object data, int position) {
            Sports sports = (Sports) data;
            tv_name.setText(sports.getSportsName());
            tv_content.setText(sports.getSportsConsume() + "千卡");
        }
    }
}
