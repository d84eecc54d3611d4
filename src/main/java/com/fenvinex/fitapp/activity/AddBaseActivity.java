/*
 * Shared screen for adding food or sport entries: a horizontal RecyclerView of category tiles sits
 * above a ListView of items, and the list's CommonBaseAdapter calls back into this activity to
 * create and fill rows. Subclasses supply the categories through getDatas, react to a tile tap in
 * select, run keyword searches in searchForKey and fill each row's text in setItem. A tile tap
 * first resets every tile created so far to its plain image with its label shown, then highlights
 * the tapped tile and records its index in checkIndex so rebinding keeps the highlight. The search
 * button calls searchForKey only when the box is not empty.
 */
package com.fenvinex.fitapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.utils.CommonUtils;
import com.fenvinex.fitapp.model.AddClass;

import valsaria.adapter.CommonBaseAdapter;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：  存放 添加食物和运动类通用代码
 */
public abstract class AddBaseActivity extends FitBaseActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {

    private RecyclerView mRecyclerView;
    private GalleryAdapter mAdapter;
    /**
     * Category list from getDatas; the tile adapter and the tap handlers index into this same
     * list.
     */
    public ArrayList<AddClass> addClasses;
    public CommonBaseAdapter commonBaseAdapter;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_select_name)
    TextView tv_select_name;
    @Bind(R.id.tv_search_type)
    TextView tv_search_type;
    @Bind(R.id.iv_select_pic)
    ImageView iv_select_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addClasses = getDatas();

        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        mAdapter = new GalleryAdapter(this, addClasses);
        mRecyclerView.setAdapter(mAdapter);

        // Entry 0 is shown as selected before any tap, so getDatas must return at least one entry
        // or get(0) throws here.
        tv_select_name.setText(addClasses.get(0).getName());//默认显示第一项常用
        iv_select_pic.setImageResource(addClasses.get(0).getPicSelect());


        commonBaseAdapter = new CommonBaseAdapter();
        // The adapter asks this activity, through the interface, for row views, holders and
        // whether to build a new view.
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv.setAdapter(commonBaseAdapter);


        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword only shows a toast; otherwise the header switches to a search
                // label and icon, the subclass search runs and the keyboard is hidden.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    mToastManager.show("请输入搜索关键字");
                } else {
                    tv_select_name.setText("搜索结果");
                    iv_select_pic.setImageResource(R.mipmap.icon_search);
                    searchForKey(et_search.getText().toString());//按关键字搜索
                    CommonUtils.hideSoftInput(AddBaseActivity.this,et_search);
                }
            }
        });
        // tvRight is public so subclasses can write into it; AddFoodActivity shows its food total
        // here.
        tvRight = (TextView) addTitleRightTextView("");
        tvRight.setBackgroundResource(R.mipmap.bg_title_right);//设置背景
        tvRight.setTextColor(ContextCompat.getColor(this,R.color.app_color));//设置文字颜色

        // The no-results label starts hidden; subclasses show it after a search that returns
        // nothing.
        tv_search_type.setVisibility(View.GONE);

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Every subclass shares this layout; subclasses call super and then set their own
        // attributes, such as the title.
        ba.mActivityLayoutId = R.layout.activity_addfood;
    }

    public TextView tvRight;

    /**
     * Index of the highlighted tile; it starts at 0, matching the default selection shown in
     * onCreate.
     */
    private int checkIndex;

    /**
     * Every tile holder created so far; a tap walks all of them to clear the old highlight.
     * Entries are only added, in onCreateViewHolder.
     */
    private List<GalleryAdapter.ViewHolder> viewHolderList = new ArrayList<>();


    protected abstract void select(AddClass addClass);

    protected abstract void searchForKey(String field);


    /**
     * Called once from onCreate; the first entry is the default category.
     */
    public abstract ArrayList<AddClass> getDatas();


    class AddViewHolder extends valsaria.adapter.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_color)
        TextView tv_color;


        public AddViewHolder(View view) {
            super(view);
        }


        @Override
        public void updateView(Object data, int position) { //重写 updateView

            // Row colours cycle through the five entries of colors: position 7 gives 7 % 5 = 2,
            // the third colour.
            tv_color.setBackgroundColor(ContextCompat.getColor(AddBaseActivity.this,colors.get(position % 5)));
            setItem(tv_name, tv_content, data);

        }
    }


    ArrayList<Integer> colors = new ArrayList<>(Arrays.asList(
            R.color.add_0,
            R.color.add_2,
            R.color.add_3,
            R.color.add_4,
            R.color.add_5));

    /**
     * Fills one row from an adapter item; data is whatever object the subclass placed in
     * commonBaseAdapter.
     */
    protected abstract void setItem(TextView tv_name, TextView tv_content, Object data);


    @Override
    public View createItemView() {//创建子 Item View

        return LayoutInflater.from(this).inflate(R.layout.item_add_food_or_sport, null);
    }

    @Override
    public valsaria.adapter.ViewHolder createItemHolder(View view) {//绑定 view 和 ViewHolder
        return new AddViewHolder(view);
    }

    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        // A new view and holder are built only when there is no recycled view; any existing
        // convertView is reused.
        return convertView == null;
    }


    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<AddClass> mAddClasses;

        public GalleryAdapter(Context context, List<AddClass> addClasses) {
            mInflater = LayoutInflater.from(context);
            mAddClasses = addClasses;

        }

        @Override
        public int getItemCount() {
            return mAddClasses.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            View view = mInflater.inflate(R.layout.item_recycler_view, viewGroup, false);
            final ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
            viewHolder.mTxt = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
            // setTextViewVisible runs first so the previously highlighted tile is reset before the
            // tapped one is highlighted.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTextViewVisible();
                    viewHolder.mTxt.setVisibility(View.GONE);
                    // The tile's position comes from the image tag set in onBindViewHolder, so it
                    // is current even after the holder is recycled; addClasses is the same list
                    // passed to this adapter in onCreate.
                    AddClass addClass = addClasses.get((Integer) viewHolder.mImg.getTag());
                    viewHolder.mImg.setImageResource(addClass.getPicSelect());
                    checkIndex = (int) viewHolder.mImg.getTag();
                    select(addClass);
                    // A category is now shown instead of search results, so the no-results label
                    // is hidden.
                    tv_search_type.setVisibility(View.GONE);

                }
            });
            viewHolderList.add(viewHolder);
            return viewHolder;
        }

        private void setTextViewVisible() {
            for (ViewHolder viewHolder : viewHolderList) {
                AddClass addClass = addClasses.get((Integer) viewHolder.mImg.getTag());
                viewHolder.mImg.setImageResource(addClass.getPic());
                viewHolder.mTxt.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Stores the position on the image so the click handler and setTextViewVisible can
            // tell which category a recycled holder currently shows.
            viewHolder.mImg.setTag(i);
            // With checkIndex 3, only the tile at position 3 gets its selected image and hidden
            // label; every other tile gets its plain image and visible label.
            viewHolder.mImg.setImageResource(checkIndex == i ? mAddClasses.get(i).getPicSelect() : mAddClasses.get(i).getPic());
            viewHolder.mTxt.setVisibility(checkIndex == i ? View.GONE : View.VISIBLE);
            viewHolder.mTxt.setText(mAddClasses.get(i).getName());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView mImg;
            TextView mTxt;

            public ViewHolder(View arg0) {
                super(arg0);
            }

        }

    }
}
