/*
 * Shows a product market screen: a two-page ViewPager of ProductsFragment lists, a slide-down type
 * panel, search and back buttons, and a cart badge. onCreate wires the pages and listeners to
 * views that must already be bound, then requests the cart count through doGet, whose reply
 * reaches onRequestEnd and fills the badge. Picking a type pushes one selectType to both pages and
 * relabels the filter from the visible page. The badge also refreshes when a page fires
 * AddListener or a launched activity returns RESULT_OK.
 */
package com.fenvinex.fitapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.ProductSearchActivity;
import com.fenvinex.fitapp.activity.ShoppingCarActivity;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.model.BaseAttribute;
import valsaria.util.Screen;
import valsaria.view.FilterView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MarKetFragment extends FitBaseFragment {


    private ArrayList<Fragment> fragmentList;
    /**
     * Static, so the last cart count received is shared by every instance of this fragment and
     * outlives any one of them.
     */
    public static int carNum;
    @Bind(R.id.filter_view)
    FilterView filter_view;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tv_car_num)
    TextView tv_car_num;
    @Bind(R.id.tv_filtrate)
    TextView tv_filtrate;
    @Bind(R.id.layout_type_select_button)
    LinearLayout layout_type_select_button;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_single)
    TextView tv_single;
    @Bind(R.id.tv_combo)
    TextView tv_combo;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.iv_shopping_car)
    ImageView iv_shopping_car;
    @Bind(R.id.layout_type_select)
    LinearLayout layout_type_select;
    /**
     * Starts false, so the panel counts as closed; showSelect uses it to ignore calls that would
     * not change the state.
     */
    private boolean selectShow;
    @Bind(R.id.arrow_left)
    ImageView arrow_left;

    private ProductsFragment productsFragmentHot;
    private ProductsFragment productsFragmentNew;
    /**
     * Index of the page last reported by onPageSelected; onClick reads the filter label from that
     * page.
     */
    private int selsctPosition;

    public interface AddListener {
        void replace();
    }

    private AddListener addListener;

    /**
     * Indexed by selectType: 0 matches tv_single, 1 matches tv_combo and 2 matches tv_all, the
     * values onClick assigns.
     */
    private String[] filtrateTypes = {"单品", "体重管理套餐", "全部"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before setFragment runs, since setFragment hands this same instance to both
        // pages; a page calling replace() re-fetches the cart count.
        addListener = new AddListener() {
            @Override
            public void replace() {
                replaceRedPoint();
            }
        };
        setFragment();
        layout_type_select_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelect(!selectShow);
            }
        });
        // Any pager scroll closes the type panel, and onPageSelected records the new page for the
        // filter label.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                showSelect(false);
            }

            @Override
            public void onPageSelected(int position) {
                selsctPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tv_all.setOnClickListener(this);
        tv_single.setOnClickListener(this);
        tv_combo.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_shopping_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCarActivity.launch(MarKetFragment.this);
            }
        });
        arrow_left.setOnClickListener(this);
        replaceRedPoint();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a fresh count, so a cancelled activity leaves the badge as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            replaceRedPoint();
        }
    }

    private void replaceRedPoint() {
        doGet(FitCode.saleShoppingCartAppGoodsNum, "saleShoppingCartApp.goodsNum");
    }

    @Override
    public void onRequestEnd(int mCode, boolean isSuccess, String _msg, JSONObject _obj) throws JSONException {
        super.onRequestEnd(mCode, isSuccess, _msg, _obj);
        // Failed replies and other request codes leave carNum and the badge untouched; a reply
        // without item.total throws JSONException out of this method.
        if (mCode == FitCode.saleShoppingCartAppGoodsNum && isSuccess){
            carNum = _obj.getJSONObject("item").getInt("total");
            // Caps the badge at two digits: a total of 7 shows "7", while 120 shows "99+".
            if (carNum < 100){
                tv_car_num.setText(carNum + "");
            }else{
                tv_car_num.setText("99+");
            }
        }
    }

    public void showSelect(final boolean show) {
        // Same-state calls stop here, so the many false calls from onPageScrolled do nothing while
        // the panel is closed.
        if (selectShow == show) {
            return;
        }
        layout_type_select.setVisibility(show ? View.VISIBLE : View.GONE);
        selectShow = show;
        // Slides over 400 ms between 120 density-scaled pixels above its place and its place,
        // downward when shown and upward when hidden; at density 2 that distance is 240 px.
        TranslateAnimation scaleAnimation = new TranslateAnimation(0f, 0f, show ? -120 * Screen.density : 0f, show ? 0f : -120 * Screen.density);
        scaleAnimation.setDuration(400);
        layout_type_select.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_type_select.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Starts at 2, the all option, until another type is picked.
     */
    private int selectType = 2;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Search and back are handled first; any other view reaching here falls to the type
        // branch, where a view besides the three type options keeps the current selectType but
        // still re-applies it and closes the panel.
        if (view == iv_search || view == tv_search){
            ProductSearchActivity.launch(mActivity);
        }else if (view == arrow_left){
            getActivity().finish();
        }else {
            if (view == tv_all) {
                selectType = 2;
            } else if (view == tv_single) {
                selectType = 0;
            } else if (view == tv_combo) {
                selectType = 1;
            }
            for (int i = 0; i < fragmentList.size(); i++) {
                ((ProductsFragment) fragmentList.get(i)).setSelectType(selectType);
            }
            // The label comes from the current page's getSelectType, not the local field; tapping
            // tv_combo sets 1 and shows filtrateTypes[1] if the page reports it back.
            tv_filtrate.setText(filtrateTypes[((ProductsFragment) fragmentList.get(selsctPosition)).getSelectType()]);
            showSelect(false);
        }
    }

    private void setFragment() {
        fragmentList = new ArrayList<>();
        // Page 0 gets argument 0 and page 1 argument 1; the two labels given to filter_view follow
        // that order, so both must change together.
        productsFragmentHot = ProductsFragment.newInstance(0);
        productsFragmentNew = ProductsFragment.newInstance(1);
        productsFragmentHot.setAddListener(addListener);
        productsFragmentNew.setAddListener(addListener);
        fragmentList.add(productsFragmentHot);
        fragmentList.add(productsFragmentNew);
        viewpager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        filter_view.setVp(viewpager);
        filter_view.setFilters(new String[]{"最热", "最新"});
    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_market, null);
    }

    @Override
    protected void initView() {

    }

    /**
     * Attaches an empty argument Bundle; nothing in this fragment reads arguments.
     */
    public static MarKetFragment newInstance() {
        MarKetFragment newFragment = new MarKetFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }
}
