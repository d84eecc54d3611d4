/*
 * Search screen that shows one products fragment in a pager and passes the typed query to it when
 * the search icon is tapped; the back icon hides the keyboard and closes the screen.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.circle.circledemo.utils.CommonUtils;
import com.fenvinex.fitapp.fragment.ProductsFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

public class ProductSearchActivity extends FitBaseActivity  implements BackHandledInterface{
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    private ProductsFragment productsFragmentHot;
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound by
        // then; setFragment also creates productsFragmentHot, which onClick needs.
        setFragment();
        iv_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view==iv_back){
            CommonUtils.hideSoftInput(this,et_search);
            finish();
        }else if(view==iv_search){
            // Sends the raw edit-text contents, an empty string included, to the only fragment in
            // the pager.
            productsFragmentHot.search(et_search.getText().toString());
        }
    }

    private void setFragment() {
        fragmentList = new ArrayList<>();
        // The pager holds just this one fragment, so it is also the sole search target.
        productsFragmentHot = ProductsFragment.newInstance(2);

        fragmentList.add(productsFragmentHot);

        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    /**
     * Left empty: this screen does not track which fragment handles back presses.
     */
    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Hides the base title bar; the layout supplies its own back and search icons.
        ba.mHasTitle= false;
    }

    public static void launch(Activity openingActivity) {
        Intent intent = new Intent(openingActivity,ProductSearchActivity.class);
        openingActivity.startActivity(intent);
    }
}
