/*
 * Shows a fixed list of five weight-loss plan sections and a button that opens the VIP center.
 * onCreate builds the plan entries and hands them to a CommonBaseAdapter. The adapter gets its
 * rows through this activity's callbacks: inflate a row, wrap it in a LoseWeightViewHolder, and
 * decide whether to reuse it. Each holder writes one plan's title and text into its row. listview
 * and tv_be_menber are used right after super.onCreate, so they must already be bound by then.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.LoseWeightPlan;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

public class LoseWeightActivity extends FitBaseActivity implements CommonBaseAdapter
        .CommonBaseAdaperInterface {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_be_menber)
    TextView tv_be_menber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The five entries are, in display order: goal, diet plan, personalized diet advice,
        // exercise plan and interaction requirements; the embedded \n breaks show as line breaks
        // in tv_context.
        ArrayList<LoseWeightPlan> loseWeightPlens = new ArrayList<>();
        loseWeightPlens.add(new LoseWeightPlan("干预目标", "体重管理的目标不一定是减轻体重，可能是改善\n某一个您关注的指标,也可能只是为了穿上那件你\n已经穿不上的衣服,您的目标是什么呢？"));
        loseWeightPlens.add(new LoseWeightPlan("饮食安排", " 我们需要先检测您的基础代谢，计算您每天的能\n量需要，最后安排您的一日三餐、需要补充的营\n养素、水量，等等。"));
        loseWeightPlens.add(new LoseWeightPlan("个性化饮食建议", "请将您的体检报告、体格检查结果、生活习惯告\n知您的营养师，以便 我们的饮食建议更加贴 近\n您的需求。"));
        loseWeightPlens.add(new LoseWeightPlan("运动安排", "运动从来不分好坏，只看是否合适；您是一个健\n身达人？还是从不喜欢运动？运动的合理安排会\n让您的身体结构逐步趋于完美。"));
        loseWeightPlens.add(new LoseWeightPlan("互动要求", "体重管理的最终目的是建立健康的生活方式，让\n您终身受益。而生活习惯的形成是最难的，所以\n您一定需要教练。给您知识，教您方法，督促您\n去坚持。\n在减重的过程中，如果一个人单打独斗\n能成功减重的概率是10%，那与三师保持良好的\n互动则能使减重的成功率提升至95%。"));
        CommonBaseAdapter commonBaseAdapter = new CommonBaseAdapter();
        // This activity is registered as the adapter's row factory through the interface methods
        // below.
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        listview.setAdapter(commonBaseAdapter);
        // The items are filled in after setAdapter, so the list that is already attached shows
        // them.
        commonBaseAdapter.replaceAll(loseWeightPlens);
        tv_be_menber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipCenterActivity.launch(LoseWeightActivity.this);
            }
        });
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Sets the title shown by the base activity's title bar.
        ba.mTitleTextStringId = R.string.lose_weight_plan;
    }

    public static void launch(Activity activity) {
        // This is an explicit intent with no extras, since the screen takes no input from its
        // caller.
        Intent intent = new Intent(activity, LoseWeightActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public View createItemView() {
        // Inflating with a null parent means the layout params declared on the row's root are not
        // applied.
        return LayoutInflater.from(this).inflate(R.layout.item_lose_weight_plan, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new LoseWeightViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // A new row is built only when no recycled view is offered, for example at position 7 a
        // recycled row returns false and is reused. All rows share one layout, so any recycled
        // view fits.
        return convertView == null;
    }

    class LoseWeightViewHolder extends ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_context)
        TextView tv_context;

        public LoseWeightViewHolder(View view) {
            super(view);
        }

        @Override
        public void updateView(Object data, int position) {
            // The unchecked cast holds because onCreate supplies only LoseWeightPlan items.
            LoseWeightPlan loseWeightPlan = (LoseWeightPlan) data;
            tv_title.setText(loseWeightPlan.getTitle());
            tv_context.setText(loseWeightPlan.getContext());
        }
    }
}
