/*
 * Shows a weight-loss phase plan fetched from the server as collapsible sections. onCreate wires
 * click handling on five section headers, gives each of four ListViews its own CommonBaseAdapter
 * backed by PlanCommonBaseAdapter, and then issues the weightLossPlan request. onRequestEnd parses
 * the reply with fastjson and fills the adapters and text views. Each list row is drawn by
 * PlanViewHolder, which shows a key/value pair for PlanItem entries and only a value for plain
 * strings. onClick toggles a section's content and arrow through setVisibility, and for the lower
 * three sections it scrolls to the bottom through the shared handler.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.Goal;
import com.fenvinex.fitapp.model.PlanItem;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*减脂阶段计划*/
public class LoseWeightMemberActivity extends FitBaseActivity{
    /**
     * These views are assigned by LoseWeightMemberActivity$$ViewBinder and set back to null by its
     * unbind.
     */
    @Bind(R.id.layout_eat_plan)LinearLayout layout_eat_plan;
    @Bind(R.id.layout_eat_content)LinearLayout layout_eat_content;
    @Bind(R.id.layout_eat_advice)LinearLayout layout_eat_advice;
    @Bind(R.id.layout_advice_content)LinearLayout layout_advice_content;
    @Bind(R.id.layout_motion_plan)LinearLayout layout_motion_plan;
    @Bind(R.id.layout_motion_content)LinearLayout layout_motion_content;
    @Bind(R.id.layout_interaction)LinearLayout layout_interaction;
    @Bind(R.id.layout_interaction_content)LinearLayout layout_interaction_content;
    @Bind(R.id.layout_other)LinearLayout layout_other;
    @Bind(R.id.layout_other_content)LinearLayout layout_other_content;
    @Bind(R.id.iv_arrow_eat)ImageView iv_arrow_eat;
    @Bind(R.id.iv_arrow_advice)ImageView iv_arrow_advice;
    @Bind(R.id.iv_arrow_motion)ImageView iv_arrow_motion;
    @Bind(R.id.iv_arrow_interaction)ImageView iv_arrow_interaction;
    @Bind(R.id.iv_arrow_other)ImageView iv_arrow_other;
    @Bind(R.id.lv_eat_advice)ListView lv_eat_advice;
    @Bind(R.id.lv_eat_plan)ListView lv_eat_plan;
    @Bind(R.id.lv_motion_plan)ListView lv_motion_plan;
    @Bind(R.id.tv_other)TextView tv_other;
    @Bind(R.id.tv_suggest)TextView tv_suggest;
    @Bind(R.id.lv_interaction_plan)ListView lv_interaction_plan;
    @Bind(R.id.scrollview)ScrollView scrollview;
    @Bind(R.id.tv_tag_weight)TextView tv_tag_weight;
    @Bind(R.id.et_kcal_control)TextView et_kcal_control;
    @Bind(R.id.tv_dietArrangementsother)TextView tv_dietArrangementsother;

    /**
     * There is one adapter per list. All four share the same row layout and holder, so any list
     * can hold PlanItem or String entries.
     */
    private CommonBaseAdapter commonBaseAdapterEat;
    private CommonBaseAdapter commonBaseAdapterAdvice;
    private CommonBaseAdapter commonBaseAdapterMotion;
    private CommonBaseAdapter commonBaseAdapterInteraction;

    /**
     * The Handler is created with the activity, so it posts to the looper of the constructing
     * thread, which is the main thread. onClick uses it to defer scrolling.
     */
    Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Each header sends its clicks to this activity's onClick, which tells the headers apart
        // by reference.
        layout_eat_plan.setOnClickListener(this);
        layout_eat_advice.setOnClickListener(this);
        layout_motion_plan.setOnClickListener(this);
        layout_interaction.setOnClickListener(this);
        layout_other.setOnClickListener(this);
        commonBaseAdapterEat=new CommonBaseAdapter();
        commonBaseAdapterEat.setOnBaseAdaperInterface(new PlanCommonBaseAdapter());
        lv_eat_plan.setAdapter(commonBaseAdapterEat);
        commonBaseAdapterAdvice =new CommonBaseAdapter();
        commonBaseAdapterAdvice.setOnBaseAdaperInterface(new PlanCommonBaseAdapter());
        lv_eat_advice.setAdapter(commonBaseAdapterAdvice);
        commonBaseAdapterMotion =new CommonBaseAdapter();
        commonBaseAdapterMotion.setOnBaseAdaperInterface(new PlanCommonBaseAdapter());
        lv_motion_plan.setAdapter(commonBaseAdapterMotion);
        commonBaseAdapterInteraction =new CommonBaseAdapter();
        commonBaseAdapterInteraction.setOnBaseAdaperInterface(new PlanCommonBaseAdapter());
        lv_interaction_plan.setAdapter(commonBaseAdapterInteraction);
        // The reply arrives in onRequestEnd under the same request code. Until then every list is
        // empty.
        doGet(FitCode.weightLossPlan,"appInterfaceSrv.weightLossPlan");
    }

    @Override
    public void onRequestEnd(int requestCode, boolean success, String errorMsg, JSONObject jsonObject) throws JSONException {
        super.onRequestEnd(requestCode, success, errorMsg, jsonObject);
        // Other request codes and failed requests are left to the base class, and nothing on this
        // screen changes.
        if (requestCode==FitCode.weightLossPlan&&success){
            // org.json's getString throws JSONException when a key is absent. A reply missing
            // Goals therefore aborts before anything is filled. A reply missing a later key leaves
            // the earlier lists updated and the later views untouched.
            List<Goal> goals=JSON.parseArray(jsonObject.getString("Goals"),Goal.class);
            if (goals!=null){
                for (Goal goal:goals){
                    // Every goal whose name contains 体重 overwrites the tag, so with several
                    // matches the last one wins. With no match the tag keeps its previous text.
                    if (goal.getName().contains("体重")){
                        tv_tag_weight.setText(goal.getGoals()+goal.getUnit());
                    }
                }
            }
            List<String> sportsplan=JSON.parseArray(jsonObject.getString("sportsplan"),String.class);
            // Plain string lists go straight to their adapters, and PlanViewHolder hides the key
            // column for them.
            commonBaseAdapterMotion.replaceAll(sportsplan);
            List<String> interactive=JSON.parseArray(jsonObject.getString("interactive"),String.class);
            commonBaseAdapterInteraction.replaceAll(interactive);
            List<String> PersonaliseDiet=JSON.parseArray(jsonObject.getString("PersonaliseDiet"),String.class);
            commonBaseAdapterAdvice.replaceAll(PersonaliseDiet);
            List<String> dietArrangements=JSON.parseArray(jsonObject.getString("dietArrangements"),String.class);
            ArrayList<PlanItem> planItems=new ArrayList<>();
            // When parsing yields null, planItems stays empty and replaceAll below clears the eat
            // plan list.
            if (dietArrangements!=null){
                // Position decides the label: indexes 0 to 3 become breakfast, lunch, dinner and
                // water advice. For example, five entries give four labelled rows and a fifth row
                // whose key is never set.
                for (int i=0;i<dietArrangements.size();i++){
                    PlanItem planItem=new PlanItem();
                    switch (i){
                        case 0:planItem.setKey("早餐");break;
                        case 1:planItem.setKey("午餐");break;
                        case 2:planItem.setKey("晚餐");break;
                        case 3:planItem.setKey("饮水建议");break;
                    }
                    planItem.setValue(dietArrangements.get(i));
                    planItems.add(planItem);
                }
            }


            commonBaseAdapterEat.replaceAll(planItems);
            String other=jsonObject.getString("other");
            String sumEnergy=jsonObject.getString("sumEnergy");
            String suggest=jsonObject.getString("suggest");
            String dietArrangementsother = jsonObject.getString("dietArrangementsOther");
            // These four values are shown as the raw strings from the reply, with no formatting or
            // unit added.
            et_kcal_control.setText(sumEnergy);
            tv_other.setText(other);
            tv_suggest.setText(suggest);
            tv_dietArrangementsother.setText(dietArrangementsother);
        }
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Views are compared by reference, so only the five header layouts registered in onCreate
        // have any effect here.
        if (view==layout_eat_plan){
            setVisibility(layout_eat_content, iv_arrow_eat);
        }else if (view==layout_eat_advice){
            setVisibility(layout_advice_content, iv_arrow_advice);
        }else if (view==layout_motion_plan){
            setVisibility(layout_motion_content, iv_arrow_motion);
            // Checking after the toggle means the scroll happens only when the section has just
            // been opened, not when it has been closed.
            if(layout_motion_content.getVisibility()==View.VISIBLE){
                // Posting runs the scroll after the current click handling, once the visibility
                // change has had a chance to be laid out. fullScroll then reaches the new bottom,
                // not the old one.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        }else if (view==layout_interaction){
            setVisibility(layout_interaction_content, iv_arrow_interaction);
            if(layout_interaction_content.getVisibility()==View.VISIBLE){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        }else if (view==layout_other){
            setVisibility(layout_other_content, iv_arrow_other);
            if(layout_other_content.getVisibility()==View.VISIBLE){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        }
    }
    /**
     * Toggles a section. A visible section goes GONE and shows a down arrow. Any other state, GONE
     * or INVISIBLE, becomes VISIBLE and shows an up arrow. GONE removes the content from layout,
     * so the scroll view's content shrinks too.
     */
    private void setVisibility(LinearLayout linearLayout,ImageView imageView) {
        if (linearLayout.getVisibility()==View.VISIBLE){
            linearLayout.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.arrow_down);
        }else {
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.arrow_up);
        }
    }

    class PlanViewHolder extends ViewHolder{
        @Bind(R.id.tv_key)TextView tv_key;
        @Bind(R.id.tv_value)TextView tv_value;
        public PlanViewHolder(View view) {
            super(view);
        }

        @Override
        public void updateView(Object o, int i) {
            // The key's visibility is set in both branches because rows can be reused. Without
            // this, a row that last showed a plain string would keep its key hidden when it later
            // shows a PlanItem.
            if (o instanceof PlanItem){
                PlanItem planItem= (PlanItem) o;
                tv_key.setVisibility(View.VISIBLE);
                tv_key.setText(planItem.getKey());
                tv_value.setText(planItem.getValue());
            }else {
                tv_key.setVisibility(View.GONE);
                // Anything that is not a PlanItem must be a String, or this cast throws
                // ClassCastException.
                tv_value.setText((String)o);
            }

        }
    }
    /**
     * Supplies rows for all four adapters. Each instance uses the enclosing activity as the
     * context for inflation.
     */
    class PlanCommonBaseAdapter implements CommonBaseAdapter.CommonBaseAdaperInterface{
        @Override
        public View createItemView() {
            // Inflating with a null parent means the layout parameters declared on item_plan's
            // root are not applied.
            return LayoutInflater.from(LoseWeightMemberActivity.this).inflate(R.layout.item_plan,null);
        }

        @Override
        public ViewHolder createItemHolder(View view) {
            return new PlanViewHolder(view);
        }

        @Override
        public boolean checkeCreateNewView(View view, int i) {
            // Answers true only when no existing view is passed in.
            return view==null;
        }
    }
    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        // The screen title comes from the lose_weight_plan string resource.
        attribute.mTitleTextStringId= R.string.lose_weight_plan;
    }

    /**
     * Starts the screen with no extras, because all its data comes from the request made in
     * onCreate.
     */
    public static void launch(Activity activity){
        Intent intent=new Intent(activity,LoseWeightMemberActivity.class);
        activity.startActivity(intent);
    }
}
