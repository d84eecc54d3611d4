/*
 * Shows a two-column staggered grid of products, fetched page by page through the
 * saleGoodsApp.search request. The "type" argument of newInstance fixes one of three modes:
 * hot-first, newest-first or keyword search. A refresh, a new search key or a changed selectType
 * resets pagenum to 1 and calls getData, while reaching the end of the list increments pagenum and
 * calls getData again. onRequestEnd replaces the list for page 1 and appends for later pages,
 * turning further loading off once a later page comes back empty. Items are drawn by the inner
 * ProductViewHolder, and tapping an image opens that product's detail screen.
 */
package com.fenvinex.fitapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.ProductDetailActivity;
import com.fenvinex.fitapp.model.MinClass;
import com.fenvinex.fitapp.model.Product;

import valsaria.activity.BaseActivity;
import valsaria.adapter.BaseRecycleViewHolder;
import valsaria.adapter.RecycleBaseAdapter;
import valsaria.fragment.RecylerFragment;
import valsaria.model.BaseAttribute;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductsFragment extends RecylerFragment implements RecycleBaseAdapter.CommonBaseAdaperInterface {
    /**
     * Page to request next, starting at 1; onRefresh resets it, onMoreAsked increments it, and
     * onRequestEnd reads it to choose between replacing and appending.
     */
    private int pagenum = 1;
    private RecycleBaseAdapter commonBaseAdapter;
    /**
     * Copied from the "type" argument in initView. Values 0 and 1 choose the sort flags in
     * getData, and 2 is search mode, where onRefresh does nothing until searchKey is set.
     */
    private int orderType;
    private List<MinClass> minClasses;
    private String searchKey;
    private MarKetFragment.AddListener addListener;

    /**
     * Sent as the "type" request parameter, which is separate from orderType; it defaults to 2.
     */
    private int selectType=2;
    public int getSelectType() {
        return selectType;
    }

    /**
     * Reloads from page 1 only when the value changes, so setting the same type twice sends no
     * request.
     */
    public void setSelectType(int selectType) {
        if(this.selectType!=selectType){
            this.selectType = selectType;
            recyclerView.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Null or empty keys only show a toast and keep the previous searchKey. Otherwise the trimmed
     * key replaces it and the list reloads from page 1, so "  yoga " searches for "yoga". A key
     * made only of spaces passes the check and is sent as an empty string.
     */
    public void search(String key) {
        if (!TextUtils.isEmpty(key)) {
            searchKey = key.trim();
            recyclerView.setRefreshing(true);
            onRefresh();
        } else {
            mToastManager.show("请输入搜索关键字");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter takes its view type, holder creation and binding callbacks from this
        // fragment.
        commonBaseAdapter = new RecycleBaseAdapter(0);
        commonBaseAdapter.setOnBaseAdaperInterface(this);

        // Two columns stacked vertically, despite the variable's name.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(commonBaseAdapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void setDataToView() {

    }

    /**
     * @param type 0-热门优先；1-最新优先；2-搜索，有关键字才加载
     */
    public static ProductsFragment newInstance(int type) {

        ProductsFragment newFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);

        return newFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }


    @Override
    protected void initRootView(LayoutInflater inflater) {
        super.initRootView(inflater);
        rootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_e7));
    }

    @Override
    protected void initView() {
        // The mode is read here rather than in onCreate, and in search mode setNeedRefresh(false)
        // is called before super.initView runs.
        orderType = getArguments().getInt("type");

        if(orderType==2){
            setNeedRefresh(false);
        }
        super.initView();
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // If the first page returns 10 products, the list is replaced and loading more stays on;
        // an empty first page clears the list and turns it off. If page 3 returns 0 products, the
        // list is kept and hasMoreload(false) stops further paging.
        if (code == FitCode.search && success) {
            List<Product> products = JSON.parseArray(result.getString("item"), Product.class);
            if (pagenum == 1) {
                commonBaseAdapter.replaceAll(products);
                hasMoreload(products.size() > 0 ? true : false);
            } else {
                if (products.size() > 0) {
                    commonBaseAdapter.addAll(products);
                } else {
                    hasMoreload(false);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseRecycleViewHolder createItemHolder(ViewGroup viewGroup, int itemType) {
        return new ProductViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_product, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder baseRecycleViewHolder, Object item, int pos) {
        ProductViewHolder productViewHolder = (ProductViewHolder) baseRecycleViewHolder;
        productViewHolder.setDataToView(pos, (Product) item);
    }

    @Override
    public void onRefresh() {
        // In search mode with no key yet, no request is sent and pagenum keeps its old value.
        if (orderType == 2 && searchKey == null) {
            return;
        }
        pagenum = 1;
        getData();
    }

    private void getData() {
        // FitCode.search is the request code that onRequestEnd filters on.
        doGet(FitCode.search, "saleGoodsApp.search", new BaseActivity.Parma() {

            @Override
            public void addParma(HashMap<String, Object> request) {
                // Mode 2 sends neither hotfirst nor newfirst. "name" is always put and holds null
                // unless search has been called.
                if (orderType == 0) {
                    request.put("hotfirst", 1);
                    request.put("newfirst", 0);
                } else if (orderType == 1) {
                    request.put("hotfirst", 0);
                    request.put("newfirst", 1);
                }
                request.put("pagenum", pagenum);
                request.put("type", selectType);

                request.put("name", searchKey);
            }
        });
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // pagenum is incremented before getData, so the request asks for the next page; after an
        // empty page the counter stays advanced.
        pagenum++;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, calls the listener's replace, so
        // setAddListener must have been called before a result can arrive.
        if (resultCode == Activity.RESULT_OK) {
            addListener.replace();
        }
    }

    public void setAddListener(MarKetFragment.AddListener addListener) {
        this.addListener = addListener;
    }

    /**
     * As a non-static inner class it reaches the fragment's mActivity and can start the detail
     * screen from ProductsFragment.this; its fields are filled by the matching ViewBinder.
     */
    class ProductViewHolder extends BaseRecycleViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv_detail)
        TextView tv_detail;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        public void setDataToView(int pos, final Product product) {
            // Uses the first image URL when there is one, otherwise the bundled placeholder image.
            if (product.getImg().size() > 0) {
                mActivity.loadUrlImage(iv, product.getImg().get(0));
            } else {
                mActivity.loadUrlImage(iv, R.mipmap.sanlu2);
            }
            tv_name.setText(product.getName());
            tv_detail.setText(product.getIntroduce());
            // A salePrice of "39.9" shows "￥39.9", and "0" falls back to "￥" followed by price. A
            // salePrice that is not a number shows price without the currency sign.
            try {
                if (Double.parseDouble(product.getSalePrice()) > 0) {
                    tv_money.setText("￥" + product.getSalePrice());
                } else {
                    tv_money.setText("￥" + product.getPrice());
                }
            } catch (NumberFormatException e) {
                tv_money.setText(product.getPrice());
                e.printStackTrace();
            }

            // The listener is set again on every bind and captures this product, so a recycled
            // holder opens the item it currently shows.
            iv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.launch(ProductsFragment.this, product.getDetailUrl(), product.getName(), product.getGoodsid(), product.getCode());
                }
            });
        }
    }
}
