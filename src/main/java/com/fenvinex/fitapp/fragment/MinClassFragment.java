/*
 * Shows a list of classes fetched from the server in a RecyclerView and lets the user narrow it to
 * public or secret ones. The type argument set by newInstance decides in onCreate which of two
 * requests doGet sends. The reply comes back through onRequestEnd, which keeps the whole list in
 * minClasses and shows it. The three tab views call filter, which hides the selection panel and
 * replaces the adapter's rows with the subset chosen by selectType. The adapter calls back into
 * this fragment to create and fill MinClassViewHolder rows, and tapping a row opens the class page
 * in a web view.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.ProgressWebViewActivity;
import com.fenvinex.fitapp.model.MinClass;

import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.model.BaseAttribute;
import valsaria.model.ShareObj;
import valsaria.util.Screen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the click listener for the tabs and also the callback through which
 * RecycleBaseAdapter builds its rows.
 */
public class MinClassFragment extends FitBaseFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.layout_type_select)
    LinearLayout layout_type_select;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_public)
    TextView tv_public;
    @Bind(R.id.tv_secret)
    TextView tv_secret;
    /**
     * True while the type selection panel is shown; showSelect compares against it to skip
     * repeated calls.
     */
    private boolean selectShow;
    /**
     * Starts at 0, matching the full list that onRequestEnd shows.
     */
    private int selectType;//0 全部  1 公开课  2 私密课

    /**
     * Full list from the last successful reply, or null before one arrives, in which case filter
     * does nothing. Filtered subsets are built from it and never replace it.
     */
    private List<MinClass> minClasses;
    /**
     * Read from the arguments in onCreate: 0 requests the microClassroom list, any other value the
     * myClass list.
     */
    private int type;// 0微课堂，1我的课程

    public boolean isSelectShow() {
        return selectShow;
    }

    private RecycleBaseAdapter commonBaseAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment comes from newInstance; without them getArguments
        // returns null and this line throws.
        type=getArguments().getInt("type");
        if (type==0){
            // The reply is handled in onRequestEnd, which uses the same adapter created below.
            doGet(FitCode.microClassroom,"appInterfaceSrv.microClassroom");
        }else{
            doGet(FitCode.myClass,"appInterfaceSrv.myClass");
        }
        // Through setOnBaseAdaperInterface the adapter asks this fragment for view types, row
        // holders and binding.
        commonBaseAdapter = new RecycleBaseAdapter(0);
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // recyclerView and the tab fields are already used here, so their binding must be done
        // before this body runs.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(commonBaseAdapter);
        tv_all.setOnClickListener(this);
        tv_public.setOnClickListener(this);
        tv_secret.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Views are matched by identity; other clicks are left to super.onClick.
        if (view==tv_all){
            filter(0);
        }else if (view==tv_public){
            filter(1);
        }else if (view==tv_secret){
            filter(2);
        }
    }

    /**
     * 数据筛选
     * @param type
     */
    private void filter(int type){
        // The panel closes on every tap, even when the list stays the same.
        showSelect(false);
        if (minClasses==null){
            return;
        }
        // Tapping the active tab does nothing. Because selectType starts at 0, tapping the all tab
        // right after loading also returns here, and the full list from onRequestEnd stays shown.
        if (selectType==type){
            return;
        }else {
            selectType=type;
        }
        switch (type){
            case 0:
                // Restores the unfiltered list.
                commonBaseAdapter.replaceAll(minClasses);
                break;
            case 1:
                // A new list is built on each call, so minClasses keeps every entry. For example,
                // with types PUBLIC, SECRET, PUBLIC the adapter gets the first and third entries.
                List<MinClass> publicMinClass = new ArrayList<>();
                for (MinClass minClass:minClasses){
                    // The match is exact and case sensitive, so a type other than PUBLIC or SECRET
                    // appears only under the all tab.
                    if (minClass.getType().equals("PUBLIC")){
                        publicMinClass.add(minClass);
                    }
                }
                commonBaseAdapter.replaceAll(publicMinClass);
                break;
            case 2:
                List<MinClass> secretMinClass = new ArrayList<>();
                for (MinClass minClass:minClasses){
                    if (minClass.getType().equals("SECRET")){
                        secretMinClass.add(minClass);
                    }
                }
                commonBaseAdapter.replaceAll(secretMinClass);
                break;
        }
    }

    /**
     * 设置fragment的类型
     * @param type
     */
    public static MinClassFragment newInstance(int type) {
        MinClassFragment newFragment = new MinClassFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putInt("type",type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        // This fragment has no title bar.
        ba.mHasTitle=false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflated without a parent, so the view is not attached here.
        rootView = inflater.inflate(R.layout.fragment_min_class, null);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (success){
            // Rows come from the reply's item field, a JSON array parsed into MinClass objects. A
            // failed request leaves the previous list and rows as they are.
            minClasses = JSON.parseArray(result.getString("item"),MinClass.class);
            commonBaseAdapter.replaceAll(minClasses);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is one row layout, so every position uses view type 0.
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        return new MinClassViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_min_class, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, Object object, int position) {
        MinClassViewHolder minClassViewHolder = (MinClassViewHolder) holder;
        // The adapter only receives lists built from minClasses, so the cast holds.
        minClassViewHolder.setDataToView((MinClass) object);
    }

    /**
     * An inner, non-static class, so rows can reach the fragment's mActivity.
     */
    class MinClassViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv_type_tag)
        TextView tv_type_tag;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.layout_item)
        FrameLayout layout_item;

        public MinClassViewHolder(View itemView) {
            super(itemView);
        }

        public void setDataToView(final MinClass minClass){
            mActivity.loadUrlImage(iv,minClass.getImg());
            tv_name.setText("课堂主题："+minClass.getSubject());
            tv_time.setText("上课时间："+minClass.getStartTime());
            // Anything that is not PUBLIC is labelled as a secret class. The label has a line
            // break after each character so it reads vertically in the tag.
            tv_type_tag.setText(minClass.getType().equals("PUBLIC")?"公\n开\n课":"私\n密\n课");
            tv_type_tag.setBackgroundResource(minClass.getType().equals("PUBLIC")?R.mipmap.tag_class_public:R.mipmap.tag_class_secret);

            // A fresh listener is set on every bind, so a recycled row opens the class it
            // currently shows.
            layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share data carries subject, image, start time, page url and the class's
                    // share flag.
                    ShareObj shareObj=new ShareObj(minClass.getSubject(),minClass.getImg(),minClass.getStartTime(),minClass.getUrl());
                    shareObj.setShare(minClass.isShare());
                    ProgressWebViewActivity.launch(mActivity,shareObj);
                }
            });
        }
    }

    /**
     * 是否显示种类选择的界面
     * @param show
     */
    public void showSelect(final boolean show) {
        // A call with the current state is ignored, so the animation is not restarted.
        if (this.selectShow == show){
            return;
        }
        // Becomes visible at once when showing so the slide-in can be seen; onAnimationEnd sets
        // the same visibility again.
        layout_type_select.setVisibility(show?View.VISIBLE:View.GONE);
        this.selectShow = show;

        // Moves only vertically, between 120 density-scaled units above its place and its place.
        // With Screen.density 2, showing slides from -240 to 0 px and hiding from 0 to -240 px.
        TranslateAnimation scaleAnimation = new TranslateAnimation(0, 0, show ? -(Screen.density * 120) : 0,
                show ? 0 : -(Screen.density * 120));
        scaleAnimation.setDuration(400);
        layout_type_select.startAnimation(scaleAnimation);

        // The listener is attached after startAnimation; its end callback repeats the visibility
        // chosen above.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_type_select.setVisibility(show?View.VISIBLE:View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
